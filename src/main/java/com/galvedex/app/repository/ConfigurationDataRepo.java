/*
 * Spring Data JPA repository giving CRUD access to ConfigurationData rows keyed by Long ids.
 */
package com.galvedex.app.repository;

import com.galvedex.app.entities.ConfigurationData;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ConfigurationDataRepo extends JpaRepository<ConfigurationData, Long> {

}
