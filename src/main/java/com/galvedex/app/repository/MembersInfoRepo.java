/*
 * Spring Data JPA repository for MembersInfo where each finder derives a case-insensitive
 * substring search on one field, so "ann" matches "Joanna".
 */
package com.galvedex.app.repository;

import com.galvedex.app.entities.MembersInfo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MembersInfoRepo extends JpaRepository<MembersInfo, Long> {

	List<MembersInfo> findByNameContainingIgnoreCase(String text);

	List<MembersInfo> findByNircContainingIgnoreCase(String text);

	List<MembersInfo> findByMemberShipIdContainingIgnoreCase(String text);
}
