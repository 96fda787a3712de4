/*
 * Builds a POST request that reports this device's details and notification settings, then hands
 * it to the RequestClient. sync reads everything from config's requestContext. It assembles a
 * top-level device map and nests a pushSettings map in it, and that map in turn holds a list with
 * one map per notification channel. The finished body goes into a RequestModel builder, which is
 * sent with no follow-up handling here.
 */
package app.push3;

import app.channels.NotificationChannelInfo;
import app.client.RequestClient;
import app.context.RequestContext;
import app.device.DeviceInfo;
import app.events.EventRequestFactory;
import app.notification.NotificationSettings;
import app.task.ApiPaths;
import pe.i_2;
import qe.H_2;
import requests.db.HttpMethod;
import requests.db.RequestModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PushSettingsSync implements SyncTask {
    public final EventRequestFactory config;
    public final RequestClient client;

    public PushSettingsSync(EventRequestFactory config, RequestClient client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public final void sync() {
        EventRequestFactory eventRequestFactory;
        RequestContext requestContext;
        RequestModel.RequestBuilder request;
        // The request context supplies the host and apiKey used to start the builder, and also the
        // path and deviceInfo used below.
        requestContext = (eventRequestFactory = config).requestContext;
        request = new RequestModel.RequestBuilder(requestContext.host, requestContext.apiKey);
        // The full path is the client service provider's base URL followed directly by
        // ApiPaths.buildPath of the context path, with no separator added here.
        request.setPath(eventRequestFactory.clientServiceProvider.getBaseUrl() + ApiPaths.buildPath(requestContext.path));
        request.method = HttpMethod.POST;
        DeviceInfo deviceInfo = requestContext.deviceInfo;
        // The platform is "android" only when hasGoogleServices is true; every other device
        // reports "android-huawei".
        String platform = deviceInfo.hasGoogleServices ? "android" : "android-huawei";
        i_2[] pairArr = new i_2[7];
        pairArr[0] = new i_2<>("platform", platform);
        String appVersion = deviceInfo.getAppVersion();
        pairArr[1] = new i_2<>("applicationVersion", appVersion);
        pairArr[2] = new i_2<>("deviceModel", deviceInfo.deviceModel);
        pairArr[3] = new i_2<>("osVersion", deviceInfo.osVersion);
        pairArr[4] = new i_2<>("sdkVersion", deviceInfo.sdkVersion);
        pairArr[5] = new i_2<>("language", deviceInfo.language);
        pairArr[6] = new i_2<>("timezone", deviceInfo.timezone);
        // The Map returned by H_2.A must accept further puts, because "pushSettings" is added to
        // it before sending.
        Map deviceSettings = H_2.A(pairArr);
        i_2[] pushPairs = new i_2[2];
        NotificationSettings notificationSettings = deviceInfo.notificationSettings;
        Boolean notificationsEnabled = notificationSettings.areNotificationsEnabled();
        pushPairs[0] = new i_2<>("areNotificationsEnabled", notificationsEnabled);
        Integer importanceLevel = notificationSettings.getImportanceLevel();
        pushPairs[1] = new i_2<>("importance", importanceLevel);
        // This map also gets "channelSettings" added after the loop, so it has to stay modifiable
        // as well.
        Map pushSettings = H_2.A(pushPairs);
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = notificationSettings.getChannels().iterator();
        // Each channel adds one six-field map. If there are no channels, an empty list is still
        // sent under "channelSettings".
        while (iterator.hasNext()) {
            i_2[] channelPairs = new i_2[6];
            NotificationChannelInfo next = (NotificationChannelInfo) iterator.next();
            channelPairs[0] = new i_2<>("channelId", next.channelId);
            channelPairs[1] = new i_2<>("importance", next.importance);
            channelPairs[2] = new i_2<>("canShowBadge", next.canShowBadge);
            channelPairs[3] = new i_2<>("canBypassDnd", next.canBypassDnd);
            channelPairs[4] = new i_2<>("shouldVibrate", next.shouldVibrate);
            channelPairs[5] = new i_2<>("shouldShowLights", next.shouldShowLights);
            // Channel maps are built with H_2.z rather than A, and nothing is added to them
            // afterwards.
            arrayList.add(H_2.z(channelPairs));
        }
        pushSettings.put("channelSettings", arrayList);
        deviceSettings.put("pushSettings", pushSettings);
        request.body = deviceSettings;
        RequestModel requestModel = request.build();
        // The second argument is null and nothing comes back to sync, so a failed send does not
        // surface here.
        this.client.send(requestModel, null);
    }
}
