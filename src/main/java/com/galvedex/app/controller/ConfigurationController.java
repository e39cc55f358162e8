/*
 * Exposes two GET endpoints that pass requests to the configuration service and wrap the lists it
 * returns in HTTP responses, with cross-origin calls allowed by @CrossOrigin. Each handler starts
 * from an empty list, so the catch block always has a list to return. Every exception is logged
 * and turned into status 500 instead of reaching Spring's own error handling.
 */
package com.galvedex.app.controller;

import com.galvedex.app.entities.ConfigurationData;
import com.galvedex.app.entities.UserData;
import com.galvedex.app.service.implimentation.ConfigurationServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
public class ConfigurationController {
	
	private static Logger logger = LoggerFactory.getLogger(ConfigurationController.class);
	
	@Autowired
	public ConfigurationServiceImpl configurationServiceImpl;
	
	@GetMapping(path = "/getConfigurationData")
	public ResponseEntity<List<ConfigurationData>> getConfigurationData(){
		
		// Set up before the try so that the catch block can return an empty list if the service
		// throws before this is reassigned.
		List<ConfigurationData> configurationDataList = new ArrayList<ConfigurationData>();
		
		try{
			configurationDataList = configurationServiceImpl.getConfigurationData();
			
			// CollectionUtils.isEmpty treats null and empty the same way, so a null or empty
			// configuration result takes the 500 branch. Unlike getUserRole, having no
			// configuration rows is answered as a server error.
			if(!CollectionUtils.isEmpty(configurationDataList)) {
				return new ResponseEntity<>(configurationDataList,HttpStatus.OK);
			}
			else {
				return new ResponseEntity<>(configurationDataList,HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		catch (Exception ex) {
			logger.error("Exception inside getConfigurationData : "+ex);
			return new ResponseEntity<>(configurationDataList,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	@GetMapping(path = "/getUserRole")
	public ResponseEntity<List<UserData>> getUserRole(@RequestParam String emailId){
		
		List<UserData> userRoleList = new ArrayList<UserData>();
		
		try{
			userRoleList = configurationServiceImpl.getUserRole(emailId);
			
			// Both branches return 200, so an email with no roles gets 200 with an empty (or null)
			// body, and only an exception produces 500.
			if(!CollectionUtils.isEmpty(userRoleList)) {
				return new ResponseEntity<>(userRoleList,HttpStatus.OK);
			}
			else {
				return new ResponseEntity<>(userRoleList,HttpStatus.OK);
			}
		}
		catch (Exception ex) {
			logger.error("Exception inside getUserRole : "+ex);
			return new ResponseEntity<>(userRoleList,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}

}
