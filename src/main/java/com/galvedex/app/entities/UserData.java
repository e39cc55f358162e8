/*
 * Maps a row of user_data to an email, a role string and an active flag, with Lombok-generated
 * accessors, equals and hashCode.
 */
package com.galvedex.app.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name="user_data")
@Data
public class UserData {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	
	@Column(name = "email_id")
	private String emailId;
	
	@Column(name = "role")
	private String role;
	
	/**
	 * A primitive boolean, so it is false unless set.
	 */
	@Column(name = "active")
	private boolean active;

}
