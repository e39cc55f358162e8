/*
 * Starts the Spring Boot application, scanning this package and its subpackages for components and
 * entities.
 */
package com.galvedex.app;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GalvedexApplication {

	public static void main(String[] args) {
		SpringApplication.run(GalvedexApplication.class, args);
	}

}
