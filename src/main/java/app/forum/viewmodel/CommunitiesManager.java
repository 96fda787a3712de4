/*
 * Declares community state: loading and list observables, the selected community id and a name
 * lookup by id, plus refresh and load commands.
 */
package app.forum.viewmodel;

import Zf.d0_2;

import com.lorsaria.amped.forum.data.Community;

import java.util.List;

public interface CommunitiesManager {
    d0_2<Boolean> observeLoading3();

    d0_2<List<Community>> observeCommunities();
    Integer getSelectedId();
    String findCommunityName(String id);

    void setSelectedId(Integer id);

    void refresh();

    void loadCommunities();
}
