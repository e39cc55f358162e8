/*
 * Maps a row of members_info holding a membership id, name, nirc, a membership flag with its type,
 * a phone number and creation and update stamps; Lombok generates the accessors, equals, hashCode
 * and toString.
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
@Table(name="members_info")
@Data
public class MembersInfo {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	
	@Column(name = "membership_id")
	private String memberShipId;
	
	@Column(name = "name")
	private String name;
	
	@Column(name = "nirc")
	private String nirc;
	
	/**
	 * A primitive boolean, so it can't be null and is false when nothing sets it.
	 */
	@Column(name = "membership")
	private boolean membership;
	
	@Column(name = "membership_type")
	private String membershipType;
	
	@Column(name = "phone_no")
	private String phoneNo;
	
	/**
	 * The audit stamps are java.util.Date values, and this class never fills them itself.
	 */
	@Column(name = "created_on")
	private Date createdOn;
	
	@Column(name = "updated_on")
	private Date updatedOn;
	
	@Column(name = "created_by")
	private String createdBy;
	
	@Column(name = "updated_by")
	private String updatedBy;

}
