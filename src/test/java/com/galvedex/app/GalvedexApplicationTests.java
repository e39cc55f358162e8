/*
 * Exercises the HTTP endpoints through MockMvc against a full Spring context, checking status
 * codes and JSON bodies while the repositories seed rows and inspect the tables directly. Each
 * test starts from empty tables and seeds data through the small helpers or through the endpoints
 * themselves. It then asserts on both the response and the stored rows. The upload and history
 * tests depend on order: a member must exist before its history is read. A member's history keeps
 * its entries after the row itself is deleted.
 */
package com.galvedex.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galvedex.app.entities.ConfigurationData;
import com.galvedex.app.entities.MembersInfo;
import com.galvedex.app.entities.UserData;
import com.galvedex.app.repository.ConfigurationDataRepo;
import com.galvedex.app.repository.MembersInfoRepo;
import com.galvedex.app.repository.UserDataRepo;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class GalvedexApplicationTests {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private ObjectMapper objectMapper;

	@Autowired
	private ConfigurationDataRepo configurationDataRepo;

	@Autowired
	private UserDataRepo userDataRepo;

	@Autowired
	private MembersInfoRepo membersInfoRepo;

	@BeforeEach
	void clearTables() {
		// Empties all three tables before each test, so counts such as length() 2 or hasSize(1)
		// see only the rows that test created.
		configurationDataRepo.deleteAll();
		userDataRepo.deleteAll();
		membersInfoRepo.deleteAll();
	}

	/**
	 * Saves straight through the repository and bypasses /saveMembersInfo, so createdOn, phoneNo
	 * and the other unset fields stay null and membership stays false.
	 */
	private MembersInfo member(String memberShipId, String name, String nirc) {
		MembersInfo membersInfo = new MembersInfo();
		membersInfo.setMemberShipId(memberShipId);
		membersInfo.setName(name);
		membersInfo.setNirc(nirc);
		return membersInfoRepo.save(membersInfo);
	}

	private UserData user(String emailId, String role, boolean active) {
		UserData userData = new UserData();
		userData.setEmailId(emailId);
		userData.setRole(role);
		userData.setActive(active);
		return userDataRepo.save(userData);
	}

	@Test
	void getConfigurationDataAnswers500WhenEmpty() throws Exception {
		// An empty configuration table answers 500 but still sends an empty JSON array; after one
		// row is saved, the endpoint answers 200 with that row first.
		mockMvc.perform(get("/getConfigurationData")).andExpect(status().isInternalServerError()).andExpect(content().json("[]"));
		ConfigurationData configurationData = new ConfigurationData();
		configurationData.setName("theme");
		configurationData.setValue("dark");
		configurationDataRepo.save(configurationData);
		mockMvc.perform(get("/getConfigurationData")).andExpect(status().isOk())
				.andExpect(jsonPath("$[0].name").value("theme")).andExpect(jsonPath("$[0].value").value("dark"));
	}

	@Test
	void getUserRoleReturnsOnlyActiveRowsOfThatEmail() throws Exception {
		// Three rows are saved: ann active ADMIN, ann inactive USER and bob active USER. Asking
		// for ann must drop both the inactive row and bob's, leaving length 1 with role ADMIN.
		user("ann@galvedex.com", "ADMIN", true);
		user("ann@galvedex.com", "USER", false);
		user("bob@galvedex.com", "USER", true);
		mockMvc.perform(get("/getUserRole").param("emailId", "ann@galvedex.com")).andExpect(status().isOk())
				.andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].role").value("ADMIN"));
	}

	@Test
	void getMembersReturnsSavedMembers() throws Exception {
		// Unlike the configuration endpoint, an empty members table answers 200 with an empty
		// array.
		mockMvc.perform(get("/getMembers")).andExpect(status().isOk()).andExpect(content().json("[]"));
		member("M-001", "Alice Tan", "S1234567A");
		member("M-002", "Bob Lim", "S7654321B");
		mockMvc.perform(get("/getMembers")).andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(2));
	}

	@Test
	void searchMembersMatchesPartOfEachFieldInAnyCase() throws Exception {
		member("M-001", "Alice Tan", "S1234567A");
		member("X-002", "Bob Lim", "T7654321B");
		// "aLiCe" finds only "Alice Tan", so the name match ignores case.
		mockMvc.perform(get("/searchMembers").param("type", "NAME").param("text", "aLiCe"))
				.andExpect(status().isOk()).andExpect(jsonPath("$[0].name").value("Alice Tan")).andExpect(jsonPath("$.length()").value(1));
		// "x-0" is a lowercase prefix of "X-002", so it matches Bob Lim but not "M-001".
		mockMvc.perform(get("/searchMembers").param("type", "MEMBERSHIPID").param("text", "x-0"))
				.andExpect(status().isOk()).andExpect(jsonPath("$[0].name").value("Bob Lim")).andExpect(jsonPath("$.length()").value(1));
		// Type NRIC searches the nirc column: "s123" matches "S1234567A" and not "T7654321B".
		mockMvc.perform(get("/searchMembers").param("type", "NRIC").param("text", "s123"))
				.andExpect(status().isOk()).andExpect(jsonPath("$[0].name").value("Alice Tan")).andExpect(jsonPath("$.length()").value(1));
		// Both helper rows leave phoneNo null, so a phone search for "a" finds nothing and returns
		// an empty array rather than an error.
		mockMvc.perform(get("/searchMembers").param("type", "PHONE").param("text", "a"))
				.andExpect(status().isOk()).andExpect(content().json("[]"));
	}

	@Test
	void saveMembersInfoAddsThenUpdatesTheSameRow() throws Exception {
		// A body without an id is an insert, so the response carries a generated numeric id and a
		// filled createdOn even though the request sent neither.
		String body = mockMvc.perform(post("/saveMembersInfo").contentType(MediaType.APPLICATION_JSON)
				.content("{\"memberShipId\":\"M-001\",\"name\":\"Alice Tan\",\"nirc\":\"S1234567A\"}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.id").isNumber()).andExpect(jsonPath("$.createdOn").isNotEmpty())
				.andReturn().getResponse().getContentAsString();
		// Passing the response through ObjectMapper and back keeps the id, so the second post
		// targets the same row.
		MembersInfo saved = objectMapper.readValue(body, MembersInfo.class);
		saved.setName("Alice Ng");
		mockMvc.perform(post("/saveMembersInfo").contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(saved)))
				.andExpect(status().isOk()).andExpect(jsonPath("$.id").value(saved.getId()));
		// The table still holds one renamed row with createdOn kept, so the update must neither
		// add a second row nor clear the creation date.
		List<MembersInfo> members = membersInfoRepo.findAll();
		assertThat(members).hasSize(1);
		assertThat(members.get(0).getName()).isEqualTo("Alice Ng");
		assertThat(members.get(0).getCreatedOn()).isNotNull();
	}

	@Test
	void savefileReplacesMembersWithTheSheetRows() throws Exception {
		MembersInfo old = member("M-OLD", "Old Member", "S0000000Z");
		// Row 0 is a header that is not saved as a member. For i = 1 and 2, each row gives
		// memberShipId M-00i, name Member i, nirc S000000iA, membership true only for i = 1, type
		// Gold and phone 9000000i.
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("Membership Id");
		for (int i = 1; i <= 2; i++) {
			Row row = sheet.createRow(i);
			row.createCell(0).setCellValue("M-00" + i);
			row.createCell(1).setCellValue("Member " + i);
			row.createCell(2).setCellValue("S000000" + i + "A");
			row.createCell(3).setCellValue(i == 1);
			row.createCell(4).setCellValue("Gold");
			row.createCell(5).setCellValue("9000000" + i);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		// The multipart part must be named "file"; passing null leaves its content type unset.
		mockMvc.perform(multipart("/savefile").file(new MockMultipartFile("file", "members.xlsx", null, out.toByteArray())))
				.andExpect(status().isOk()).andExpect(content().string("Successfully"));
		List<MembersInfo> members = membersInfoRepo.findAll();
		// The M-OLD row is gone, so the upload replaces the whole table rather than adding to it,
		// and every saved row is stamped createdBy Excel.
		assertThat(members).extracting(MembersInfo::getName).containsExactlyInAnyOrder("Member 1", "Member 2");
		assertThat(members).extracting(MembersInfo::getCreatedBy).containsOnly("Excel");
		// Only Member 1 had membership true, so filtering on it leaves the single phone 90000001;
		// this shows column 3 feeds membership and column 5 feeds phoneNo.
		assertThat(members).filteredOn(MembersInfo::isMembership).extracting(MembersInfo::getPhoneNo).containsExactly("90000001");
		// The deleted row's history outlives it: entry 1 is a DELETE with no newRowData, following
		// the entry for its first save.
		mockMvc.perform(get("/showMemberInfoHistroy").param("id", old.getId().toString()))
				.andExpect(jsonPath("$[1].dmlType").value("DELETE")).andExpect(jsonPath("$[1].newRowData").doesNotExist());

		// Adds row 4 with no cells and leaves row 3 absent; this upload must fail with 417 and the
		// message text exactly as the code spells it.
		sheet.createRow(4);
		// Without the reset, the stream would hold the first workbook followed by the second.
		out.reset();
		workbook.write(out);
		mockMvc.perform(multipart("/savefile").file(new MockMultipartFile("file", "members.xlsx", null, out.toByteArray())))
				.andExpect(status().isExpectationFailed()).andExpect(content().string("Exception Occuered"));
		// The table still has two rows after the failed upload, so a bad sheet does not wipe the
		// existing members.
		assertThat(membersInfoRepo.findAll()).hasSize(2);
	}

	@Test
	void showMemberInfoHistroyListsTheTriggerEntries() throws Exception {
		// Inserts with updatedBy web and then renames the member, which gives one INSERT entry and
		// one UPDATE entry in the history for that id.
		String body = mockMvc.perform(post("/saveMembersInfo").contentType(MediaType.APPLICATION_JSON)
				.content("{\"memberShipId\":\"M-001\",\"name\":\"Alice Tan\",\"updatedBy\":\"web\"}"))
				.andReturn().getResponse().getContentAsString();
		MembersInfo saved = objectMapper.readValue(body, MembersInfo.class);
		saved.setName("Alice Ng");
		mockMvc.perform(post("/saveMembersInfo").contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(saved)));
		// The INSERT entry has no oldRowData and records web as dmlCreatedBy. The UPDATE entry
		// holds the row before and after as text containing Alice Tan and Alice Ng.
		mockMvc.perform(get("/showMemberInfoHistroy").param("id", saved.getId().toString())).andExpect(status().isOk())
				.andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$[0].dmlType").value("INSERT")).andExpect(jsonPath("$[0].oldRowData").doesNotExist())
				.andExpect(jsonPath("$[0].newRowData").value(containsString("Alice Tan")))
				.andExpect(jsonPath("$[0].dmlCreatedBy").value("web"))
				.andExpect(jsonPath("$[1].dmlType").value("UPDATE"))
				.andExpect(jsonPath("$[1].oldRowData").value(containsString("Alice Tan")))
				.andExpect(jsonPath("$[1].newRowData").value(containsString("Alice Ng")));
		// An id with no history answers 200 with an empty array.
		mockMvc.perform(get("/showMemberInfoHistroy").param("id", "0")).andExpect(status().isOk()).andExpect(content().json("[]"));
	}

}
