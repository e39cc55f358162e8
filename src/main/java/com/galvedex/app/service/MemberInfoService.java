/*
 * Service contract for listing, saving and removing MembersInfo records, where
 * addOrUpdateMemberInfo returns the saved entity.
 */
package com.galvedex.app.service;

import com.galvedex.app.entities.MembersInfo;

import java.util.List;

public interface MemberInfoService {

	List<MembersInfo> getMembersInfo();

	void updateMemberInfo(MembersInfo memberInfo);

	void deleteMemberInfo(String id);

	MembersInfo addOrUpdateMemberInfo(MembersInfo memberInfo);

}
