/*
 * Looks up UserData rows by exact emailId, limited to rows whose active flag is true.
 */
package com.galvedex.app.repository;

import com.galvedex.app.entities.UserData;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UserDataRepo extends JpaRepository<UserData, Long> {
	List<UserData> findByEmailIdAndActiveTrue(String email);
}
