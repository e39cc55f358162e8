/*
 * Contract for reading every stored ConfigurationData record as one list.
 */
package com.galvedex.app.service;

import com.galvedex.app.entities.ConfigurationData;

import java.util.List;

public interface ConfigurationService {

	List<ConfigurationData> getConfigurationData();

}
