package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.adapter.TeamAdapter;
import com.prilalio.base.BaseActivity;
import com.prilalio.utils.PinYinUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群聊列表: the IM groups the user belongs to, opened from the contacts' "群聊" header. Goal
 * groups ("目标群…") come first, the others follow by the pinyin of their names, so TeamAdapter's
 * letter headers fall into runs. A row opens the group chat.
 */
public class TeamListActivity extends BaseActivity {

    RecyclerView list;
    TextView empty;
    TeamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        adapter = new TeamAdapter(R.layout.item_team, new ArrayList<>());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTeams();
    }

    private void loadTeams() {
        List<Team> teams = new ArrayList<>();
        List<Team> all = NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (all != null) {
            for (Team team : all) {
                // TeamAdapter takes the first letter of the name, so nameless groups are left out.
                if (team != null && team.getName() != null && !team.getName().isEmpty()) {
                    teams.add(team);
                }
            }
        }
        Collections.sort(teams, (a, b) -> sortKey(a).compareTo(sortKey(b)));
        adapter.setNewData(teams);
        empty.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String sortKey(Team team) {
        String name = team.getName();
        if (name.startsWith("目标群")) {
            return "0" + name;
        }
        return "1" + PinYinUtils.getSpells(name).toUpperCase();
    }
}
