/*
 * Manages member records by listing them, searching on one of three fields, reading audit history,
 * saving with timestamps and replacing the whole table from an Excel upload. Each operation goes
 * through MembersInfoRepo or MemberInfoAuditLogRepo, both injected by Spring. Listing and search
 * log a failure and rethrow it, while history and upload log it and return an empty list or a
 * failure string.
 */
package com.galvedex.app.service.implimentation;

import com.galvedex.app.entities.MemberInfoAuditLog;
import com.galvedex.app.entities.MembersInfo;
import com.galvedex.app.repository.MemberInfoAuditLogRepo;
import com.galvedex.app.repository.MembersInfoRepo;
import com.galvedex.app.service.MemberInfoService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MembersInfoServiceImpl implements MemberInfoService {

	@Autowired
	public MembersInfoRepo membersInfoRepo;

	@Autowired
	public MemberInfoAuditLogRepo memberInfoAuditLogRepo;
	
	private static Logger logger = LoggerFactory.getLogger(MembersInfoServiceImpl.class);

	@Override
	public List<MembersInfo> getMembersInfo() {
		List<MembersInfo> membersInfoList = new ArrayList<>();
		try {
			membersInfoList = membersInfoRepo.findAll();
		} catch (Exception ex) {
			// Unlike the configuration lookup, a failure here is logged and rethrown, so callers
			// see the exception.
			logger.error("Exception inside getMembersInfo() : " + ex.getMessage());
			throw ex;
		}
		return membersInfoList;
	}

	@Override
	public void updateMemberInfo(MembersInfo memberInfo) {
	}

	@Override
	public void deleteMemberInfo(String id) {
	}

	public List<MembersInfo> searchMembersInfo(String type, String text) {
		List<MembersInfo> membersInfoList = new ArrayList<>();
		try {
			// The type is matched case-insensitively, so "name" or "Nric" both work. Any other
			// value skips every query and returns the empty list, and a null type throws, which is
			// logged and rethrown.
			if (type.equalsIgnoreCase("NAME")) {
				membersInfoList = membersInfoRepo.findByNameContainingIgnoreCase(text);
			} else if (type.equalsIgnoreCase("MEMBERSHIPID")) {
				membersInfoList = membersInfoRepo.findByMemberShipIdContainingIgnoreCase(text);
			} else if (type.equalsIgnoreCase("NRIC")) {
				membersInfoList = membersInfoRepo.findByNircContainingIgnoreCase(text);
			}
		} catch (Exception ex) {
			logger.error("Exception inside getMembersInfo() : " + ex.getMessage());
			throw ex;
		}
		return membersInfoList;
	}

	public List<MemberInfoAuditLog> showMemberInfoHistroy(Long id) {
		List<MemberInfoAuditLog> membersInfoLogList = new ArrayList<>();
		try {
			// Failures are swallowed here, so an empty result can mean either no history or a
			// failed lookup.
			membersInfoLogList = memberInfoAuditLogRepo.findByMemberInfoId(id);
		} catch (Exception ex) {
			logger.error("Exception inside showMemberInfoHistroy() : " + ex.getMessage());
		}
		return membersInfoLogList;
	}

	@Override
	public MembersInfo addOrUpdateMemberInfo(MembersInfo memberInfo) {

		// An id of null or 0 marks a new record, which gets both timestamps. Otherwise only
		// updatedOn is refreshed and createdOn keeps whatever the caller sent, and save then
		// inserts or merges.
		if (memberInfo.getId() == null || memberInfo.getId().intValue() == 0) {
			memberInfo.setCreatedOn(new Date());
			memberInfo.setUpdatedOn(new Date());
		} else {
			memberInfo.setUpdatedOn(new Date());
		}

		return membersInfoRepo.save(memberInfo);
	}

	public String uploadFile(InputStream file) {

		List<MembersInfo> membersInfoList = new ArrayList<>();
		try {
			Workbook workbook = new XSSFWorkbook(file);
			Sheet sheet = workbook.getSheetAt(0);

			// row 0 holds the column headers
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				MembersInfo membersInfo = new MembersInfo();

				// A missing row or cell makes getRow or getCell return null, and the next call
				// throws, aborting the whole upload. Column 3 must be a boolean cell and the other
				// columns text cells, or the getter throws.
				Row r = sheet.getRow(i);
				membersInfo.setMemberShipId(r.getCell(0).getRichStringCellValue().getString());
				membersInfo.setName(r.getCell(1).getRichStringCellValue().getString());
				membersInfo.setNirc(r.getCell(2).getRichStringCellValue().getString());
				membersInfo.setMembership(r.getCell(3).getBooleanCellValue());
				membersInfo.setMembershipType(r.getCell(4).getRichStringCellValue().getString());
				membersInfo.setPhoneNo(r.getCell(5).getRichStringCellValue().getString());
				membersInfo.setCreatedOn(new Date());
				membersInfo.setUpdatedOn(new Date());
				membersInfo.setCreatedBy("Excel");
				membersInfo.setUpdatedBy("Excel");
				membersInfoList.add(membersInfo);
			}
			// This runs only after every row has been parsed, so a bad row leaves the stored
			// members untouched. A sheet holding just the header row still empties the table.
			membersInfoRepo.deleteAll();
			membersInfoRepo.saveAll(membersInfoList);
			return "Successfully";
		} catch (Exception ex) {
			logger.error("Exception inside showMemberInfoHistroy() : " + ex.getMessage());
		}
		return "Exception Occuered";
	}
}
