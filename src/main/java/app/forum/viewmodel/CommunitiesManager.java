/*
 * Declares community state: loading and list observables, the selected community id and a name
 * lookup by id, plus refresh and load commands.
 */
package app.forum.viewmodel;

import kotlinx.coroutines.flow.StateFlow;

import com.lorsaria.amped.forum.data.Community;

import java.util.List;

public interface CommunitiesManager {
    StateFlow<Boolean> observeLoading3();

    StateFlow<List<Community>> observeCommunities();
    Integer getSelectedId();
    String findCommunityName(String id);

    void loadCommunityPage(Integer pageNumber);

    void refresh();

    void loadCommunities();
}
