/*
 * Reads configuration rows and a user's active records through two JPA repositories that Spring
 * injects. Both lookups start from an empty list, then log and swallow any exception. On failure,
 * callers therefore get an empty list rather than an error.
 */
package com.galvedex.app.service.implimentation;

import com.galvedex.app.entities.ConfigurationData;
import com.galvedex.app.entities.UserData;
import com.galvedex.app.repository.ConfigurationDataRepo;
import com.galvedex.app.repository.UserDataRepo;
import com.galvedex.app.service.ConfigurationService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigurationServiceImpl implements ConfigurationService {

	@Autowired
	public ConfigurationDataRepo configurationDataRepo;

	@Autowired
	public UserDataRepo userDataRepo;

	private static Logger logger = LoggerFactory.getLogger(ConfigurationServiceImpl.class);

	@Override
	public List<ConfigurationData> getConfigurationData() {
		List<ConfigurationData> configurationDataList = new ArrayList<>();
		try {
			configurationDataList = configurationDataRepo.findAll();
		} catch (Exception ex) {
			logger.error("Exception inside getConfigurationData : ", ex);
		}
		return configurationDataList;
	}

	/**
	 * Not part of ConfigurationService, so callers need the concrete class. The email must equal
	 * emailId exactly, and only rows with active set true are returned.
	 */
	public List<UserData> getUserRole(String email){
		List<UserData> userRoleList = new ArrayList<>();
		try {
			userRoleList = userDataRepo.findByEmailIdAndActiveTrue(email);
		} catch (Exception ex) {
			logger.error("Exception inside getUserRole : ", ex);
		}
		return userRoleList;
	}
}
