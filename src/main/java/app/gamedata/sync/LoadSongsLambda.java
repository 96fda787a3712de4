/*
 * Suspend lambda that takes a fixed SongsData and, for each song, either inserts it into the songs
 * data source or deletes it by id. Before each song it reads the current session, the free flag
 * and the subscription level. The song's visibleForTiers list is then checked against the tier
 * name that matches the user's state. It runs to completion without suspending and returns Unit.
 */
package app.gamedata.sync;

import com.lorsaria.amped.core.MyApp;
import com.lorsaria.amped.models.VeldeVia;
import com.lorsaria.amped.plist_models.models.SongsData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.repository.FavoritesRepository;
import app.repository.UserSessionRepository;
import model.session.User;
import model.session.UserSession;

import java.util.List;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt$loadSongs$2",
        f = "GameDataNetworkUtils.kt",
        l = {},
        m = "invokeSuspend")
public final class LoadSongsLambda extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
    // Captured song batch, shared unchanged by every copy that create makes.
    public final SongsData songs;

    public LoadSongsLambda(SongsData songs, Continuation $completion) {
        super(2, (Continuation<Object>) $completion);
        this.songs = songs;
    }

    // Ignores value and builds a fresh lambda around the same songs, so each run starts from a
    // clean state.
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) (new LoadSongsLambda(this.songs, completion));
    }

    public final Object invoke(Object p1, Continuation<Object> p2) {
        // Creates a fresh instance and runs it straight away with Unit as the incoming result.
        return ((LoadSongsLambda) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Stores every song visible for the user's tier and deletes the others.
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, so no song is touched after an error.
        ResultKt.throwOnFailure(result);
        for (VeldeVia song : this.songs.getSongs()) {
            // The repository and session are fetched again for every song, so a session change
            // partway through the loop affects the remaining songs.
            UserSessionRepository userSessionRepository = MyApp.AppAccessor
                    .userSessionRepository();
            UserSession session = userSessionRepository.getSession();
            User user;
            String subscriptionLevel;
            if (session != null && (user = session.getUser()) != null) {
                subscriptionLevel = user.getSubscriptionLevel();
            } else {
                subscriptionLevel = null;
            }
            // isFree is checked before subscriptionLevel, so a free user is tested only against
            // FREE, whatever level string the session holds.
            boolean isFree = userSessionRepository.isFree();
            List<String> visibleForTiers = song.getVisibleForTiers();
            // A null list skips all checks, so the song is always inserted. An empty list deletes
            // the song for a free user or for any of the four known levels.
            if (visibleForTiers != null) {
                FavoritesRepository dataSources;
                if (isFree) {
                    if (!visibleForTiers.contains("FREE")) {
                        dataSources = MyApp.AppAccessor.getInstance().getDataSources();
                        dataSources.getSongsDao().deleteSong(song.getId());
                        continue;
                    }
                } else if (subscriptionLevel != null) {
                    // The case is picked by hash code and then confirmed with equals, so a
                    // different string that shares a hash falls to break and is inserted. Level
                    // names match case-sensitively: "premium" hits default and is kept. Example:
                    // level "Premium" with tiers [FREE, VIP] lacks PREMIUM and is deleted, while
                    // [PREMIUM] reaches the insert.
                    switch (subscriptionLevel.hashCode()) {
                        case -2022711319:
                            if (!subscriptionLevel.equals("Legacy") || visibleForTiers.contains("LEGACY")) {
                                break;
                            }
                            dataSources = MyApp.AppAccessor.getInstance().getDataSources();
                            dataSources.getSongsDao().deleteSong(song.getId());
                            continue;
                        case -1975028623:
                            if (!subscriptionLevel.equals("PremiumPlus") || visibleForTiers.contains("PREMIUMPLUS")) {
                                break;
                            }
                            dataSources = MyApp.AppAccessor.getInstance().getDataSources();
                            dataSources.getSongsDao().deleteSong(song.getId());
                            continue;
                        case 84989:
                            if (!subscriptionLevel.equals("VIP") || visibleForTiers.contains("VIP")) {
                                break;
                            }
                            dataSources = MyApp.AppAccessor.getInstance().getDataSources();
                            dataSources.getSongsDao().deleteSong(song.getId());
                            continue;
                        case 1346201143:
                            if (!subscriptionLevel.equals("Premium") || visibleForTiers.contains("PREMIUM")) {
                                break;
                            }
                            dataSources = MyApp.AppAccessor.getInstance().getDataSources();
                            dataSources.getSongsDao().deleteSong(song.getId());
                            continue;
                        // Any unrecognised level, and a non-free user whose level is null, leaves
                        // the song to be inserted.
                        default:
                            break;
                    }
                }
            }

            // Reached by every song that is not deleted by one of the continue branches above.
            FavoritesRepository dataSources = MyApp.AppAccessor.getInstance().getDataSources();
            dataSources.getSongsDao().insertSong(song);
        }

        return Unit.INSTANCE;
    }
}
