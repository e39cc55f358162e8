/*
 * Spring Data JPA repository for MemberInfoAuditLog rows, with a derived finder that returns every
 * log entry whose member info id matches the given id.
 */
package com.galvedex.app.repository;

import com.galvedex.app.entities.MemberInfoAuditLog;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MemberInfoAuditLogRepo extends JpaRepository<MemberInfoAuditLog, Long> {

	List<MemberInfoAuditLog> findByMemberInfoId(Long id);

}
