/*
 * Maps a row of configuration_data to a free-form name and value string pair; Lombok generates the
 * accessors, equals, hashCode and toString.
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
@Table(name="configuration_data")
@Data
public class ConfigurationData {
	
	/**
	 * The persistence provider assigns this on save, so it is null on a new instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	
	@Column(name = "name")
	private String name;
	
	@Column(name = "value")
	private String value;

}
