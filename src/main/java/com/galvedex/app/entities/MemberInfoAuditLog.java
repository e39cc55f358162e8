/*
 * JPA entity mapped to member_info_audit_log, where each row records one change to a member. A row
 * holds the member id, the row data before and after the change as strings, the change type, who
 * made the change, and two timestamps. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.galvedex.app.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name="member_info_audit_log")
@Data
public class MemberInfoAuditLog {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	
	@Column(name = "member_info_id")
	private Long memberInfoId;
	
	@Column(name = "old_row_data")
	private String oldRowData;
	
	@Column(name = "new_row_data")
	private String newRowData;
	
	@Column(name = "dml_type")
	private String dmlType;
	
	@Column(name = "dml_timestamp")
	private Date dmlTimestamp;
	
	@Column(name = "dml_created_by")
	private String dmlCreatedBy;
	
	@Column(name = "trx_timestamp")
	private Date trxTimestamp;

}
