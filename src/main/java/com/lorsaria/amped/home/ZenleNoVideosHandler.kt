/*
 * What a tap on a series or episode card hands on: the videos-list data of the playlist to open.
 */
package com.lorsaria.amped.home

import com.lorsaria.amped.navigation.data.ZenleNoVideosListData

typealias ZenleNoVideosHandler = (ZenleNoVideosListData) -> Unit
