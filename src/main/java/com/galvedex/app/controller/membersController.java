/*
 * Serves the member REST endpoints: list, search, audit history, create-or-update and file upload.
 * Each one hands its input unchanged to the member service and maps the outcome to a status code.
 * The read handlers return 200 whether or not rows are found. If the service throws, they log the
 * exception and return 500 with the empty value they built beforehand. The upload handler reports
 * any failure as 417 and does not log it.
 */
package com.galvedex.app.controller;

import com.galvedex.app.entities.MemberInfoAuditLog;
import com.galvedex.app.entities.MembersInfo;
import com.galvedex.app.service.implimentation.MembersInfoServiceImpl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@CrossOrigin
public class membersController {
	
	private static Logger logger = LoggerFactory.getLogger(membersController.class);
	
	@Autowired
	public MembersInfoServiceImpl membersInfoServiceImpl;
	
	List<String> files = new ArrayList<String>();

	private final Path rootLocation = Paths.get("_Path_To_Save_The_File");


	@GetMapping(path = "/getMembers")
	public ResponseEntity<List<MembersInfo>> getMembersInfo(){
		
		List<MembersInfo> membersInfoList = new ArrayList<MembersInfo>();
		
		try {
			membersInfoList = membersInfoServiceImpl.getMembersInfo();
			
			if(!CollectionUtils.isEmpty(membersInfoList)) {
				return new ResponseEntity<>(membersInfoList,HttpStatus.OK);
			}
			else {
				return new ResponseEntity<>(membersInfoList,HttpStatus.OK);
			}
		}
		catch (Exception ex) {
			logger.error("Exception inside getMembersInfo : "+ex);
			return new ResponseEntity<>(membersInfoList,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	@GetMapping(path = "/searchMembers")
	public ResponseEntity<List<MembersInfo>> searchMembersInfo(@RequestParam String type, @RequestParam String text){
		
		List<MembersInfo> membersInfoList = new ArrayList<MembersInfo>();
		
		try {
			// Both type and text are required request parameters, so a request missing either one
			// is rejected by Spring before this method runs. The service receives them unchanged.
			membersInfoList = membersInfoServiceImpl.searchMembersInfo(type, text);
			
			if(!CollectionUtils.isEmpty(membersInfoList)) {
				return new ResponseEntity<>(membersInfoList,HttpStatus.OK);
			}
			else {
				return new ResponseEntity<>(membersInfoList,HttpStatus.OK);
			}
		}
		catch (Exception ex) {
			logger.error("Exception inside getMembersInfo : "+ex);
			return new ResponseEntity<>(membersInfoList,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	@GetMapping(path = "/showMemberInfoHistroy")
	public ResponseEntity<List<MemberInfoAuditLog>> showMemberInfoHistroy(@RequestParam Long id){
		
		List<MemberInfoAuditLog> memberInfoAuditLogList = new ArrayList<MemberInfoAuditLog>();
		
		try {
			// The Long id has the same type as MemberInfoAuditLog.memberInfoId, and the service
			// decides which audit rows come back.
			memberInfoAuditLogList = membersInfoServiceImpl.showMemberInfoHistroy(id);
			
			if(!CollectionUtils.isEmpty(memberInfoAuditLogList)) {
				return new ResponseEntity<>(memberInfoAuditLogList,HttpStatus.OK);
			}
			else {
				return new ResponseEntity<>(memberInfoAuditLogList,HttpStatus.OK);
			}
		}
		catch (Exception ex) {
			logger.error("Exception inside getMembersInfo : "+ex);
			return new ResponseEntity<>(memberInfoAuditLogList,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	
	/**
	 * The consumes and produces settings restrict this endpoint to JSON, so Spring rejects a
	 * request body of any other content type before the method is called.
	 */
	@PostMapping(value = "/saveMembersInfo", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<MembersInfo> addOrUpdateMemberInfo(@RequestBody MembersInfo membersInfo){
     
		MembersInfo memberInfo = new MembersInfo();
		
		try {
			
			// The service's return value becomes the response body. If the call throws, the body
			// is the blank MembersInfo created above, sent with 500.
			memberInfo = membersInfoServiceImpl.addOrUpdateMemberInfo(membersInfo);
			
			return new ResponseEntity<>(memberInfo,HttpStatus.OK);
		}
		catch (Exception ex) {
			logger.error("Exception inside getMembersInfo : "+ex);
			return new ResponseEntity<>(memberInfo,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	@PostMapping("/savefile")
	public ResponseEntity<String> handleFileUpload(@RequestParam("file") MultipartFile file) {
		
		try {
			
			// The uploaded part is read through a BufferedInputStream, and the stream is handed to
			// the service to consume.
			InputStream stream = new BufferedInputStream(file.getInputStream()); 
  
            	String result = membersInfoServiceImpl.uploadFile(stream);
            	  
            	// Success is recognised only by the exact string "Successfully". Any other
            	// returned text is sent back as the body with 417 Expectation Failed.
            	return new ResponseEntity<>(result,"Successfully".equals(result) ? HttpStatus.OK : HttpStatus.EXPECTATION_FAILED);
            
		}
		catch (Exception e) {
			// Any exception, including a failure to open the upload stream, produces 417 with this
			// fixed message.
			String message = "Failed to upload!";
			return ResponseEntity.status(HttpStatus.EXPECTATION_FAILED).body(message);
		}
	
	}

}
