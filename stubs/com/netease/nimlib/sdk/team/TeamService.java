// Stand-in for the NetEase IM SDK's TeamService (obtained from NIMClient.getService): the groups
// the logged-in account belongs to. The offline client joins no group, so its do-nothing service
// answers null, which callers read as no groups.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {
    /** The account's groups, read from the local cache on the calling thread. */
    List<Team> queryTeamListBlock();
}
