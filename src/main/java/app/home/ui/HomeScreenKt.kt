/*
 * Composables that render one home section, picked by id from the sections held by HomeViewModel.
 * showHomeItem finds the matching section and branches on its concrete type, and for
 * BundleSection2 on its format string, to a song list, genre list, bundle grid or playlist column.
 * Each renderer gets a remembered lambda that calls findChildItems when invoked, so it reads the
 * current sections value rather than a list captured when the lambda was built. Song callbacks
 * call the view model first and then the caller's onClick. findItemSongs looks one level deeper,
 * matching items inside sections.
 */
package app.home.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.sections.SongItemUiModel
import app.common.ClickHandler
import app.ui.sections.BundleSection2
import app.ui.sections.BundleUiModel
import app.ui.sections.VeldeViaUiModel
import app.ui.sections.ListedItemUIModel
import app.ui.sections.SectionsUIModel
import app.ui.sections.SongSectionUIModel
import app.ui.sections.HeaderSectionUIModel
import app.ui.sections.HeaderUIModel
import app.ui.sections.ListSectionUIModel
import logging.Logger

/**
 * Lays bundles out in a fixed-column grid sized from the device configuration. Each cell gets an
 * explicit width, and clicks go straight to onBundleClick.
 */
@Composable
fun showBundles(getBundles:()->List<BundleUiModel>, onBundleClick:(String,String,String)-> Unit){

    val bundles=getBundles()
   val configuration= LocalContext.current.resources.configuration
    Logger.log("tablet tablet ${configuration.smallestScreenWidthDp}")
    // smallestScreenWidthDp is the smaller screen dimension, so a device counts as a tablet in
    // both orientations; 600 itself counts as a tablet.
    val isTablet=configuration.smallestScreenWidthDp>=600
    val columnCount=if(isTablet) 3 else 2
    // Full screen width split evenly. For example, 360dp on a phone with 2 columns gives 180.dp
    // per item, and 900dp on a tablet with 3 columns gives 300.dp.
    val itemWidth=configuration.screenWidthDp.dp/columnCount
    val padding=5.dp

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier= Modifier
            .width(LocalConfiguration.current.screenWidthDp.dp)
            .padding(padding, padding, padding, padding),
        state = rememberLazyGridState(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {

        // Items are keyed by bundle id so they keep their identity when the list changes. Ids must
        // be unique, because lazy layouts reject duplicate keys.
        items(bundles.size, key = LessonCallbacks(ArrayList(bundles), 1) as (Int) -> Any) { index ->
            ItemLayout(bundles[index], itemWidth, onBundleClick)
        }
    }
}

@Composable
fun showGenres(getGenres:()->List<ListedItemUIModel>, onGenreClick:(String, String, String)->Unit){
    val genres=getGenres()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyListState()
    ) {
        // Keyed by name, so genre names must be unique within a section. findItemSongs also
        // matches list items by name.
        items(genres.size, key = { genres[it].name }) { index ->
            SongListContent2(ArrayList(genres), LocalConfiguration.current.screenWidthDp.toFloat(), onGenreClick)(index)
        }
    }

}

@Composable
fun showPlaylist(getPlaylist:()->List<BundleUiModel>, onPlaylistClick: (String, String, String) -> Unit){

        val playlist=getPlaylist()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 6.dp, end = 23.dp),
            state = rememberLazyListState()
        ) {
            items(playlist.size, key = LessonCallbacks(ArrayList(playlist), 1) as (Int) -> Any) { index ->
                ListItemsContent(playlist, onPlaylistClick)(this, index)
            }
        }

}

/**
 * The scroll state comes from the caller, so the caller owns the scroll position.
 */
@Composable
fun showSongs(lazyListState:LazyListState,getSongs:()->List<SongItemUiModel>,onSongClicked:(String)-> Unit,isFavorite:(SongItemUiModel)->Boolean,addToFavorites:(String)->Unit,removeFromFavorites:(String)->Unit){
    // Every song of the list is shown; isFavorite decides the state of each row's favourite button.
    val songs=getSongs()
    LazyColumn(
        modifier = Modifier.padding(start = 24.dp, top = 12.dp),
        state = lazyListState
    ) {
        SongListLazyScope(ArrayList(songs),onSongClicked,isFavorite,addToFavorites,removeFromFavorites)(this)
    }
}

@Composable
fun showHomeItem(paddingValues: PaddingValues, onClick:(String)->Unit, id:String, onChange: (String, String, String) -> Unit, viewModel: HomeViewModel){
    // Remembered without keys, so it stays bound to the holder returned by the first viewModel
    // passed in.
    val SectionModel=remember{
        viewModel.sections
    }

    val Sections=SectionModel.value
    // Null when the sections are not loaded or no section has the id (an item's id). That case
    // falls to the else branch, where findItemSongs lists the item's songs.
    val Section=Sections?.sections?.find { it.id==id }

    // Created here so the list position survives recompositions of the song list below.
    val listState=rememberLazyListState()

    val itemContents=Section?.data?.map { it }

    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        when(Section){
            is SongSectionUIModel -> {
                // Keyed on id, so the lambda is rebuilt only when the section changes. The cast
                // assumes this section's data holds VeldeViaUiModel items.
                val getSongs=remember(id){
                    { (findChildItems(SectionModel.value,id) as List<VeldeViaUiModel>).toSongRows() }
                }
                // Keyed on onClick as well, so a new caller callback replaces the captured one.
                // The view model is notified before the caller.
                val onSongClicked=remember(viewModel,onClick){
                    { songId:String -> viewModel.onSongClicked(songId); onClick(songId) }
                }
                val onSongSelected=remember(viewModel){
                    { song:SongItemUiModel -> viewModel.favorites.contains(song.id) }
                }
                val addToFavorites=remember(viewModel){
                    { songId:String -> viewModel.addFavorite(songId) }
                }
                val removeFromFavorites=remember(viewModel){
                    LessonCallbacks(viewModel, 0) as (String) -> Unit
                }
                showSongs(listState,getSongs,onSongClicked,onSongSelected,addToFavorites,removeFromFavorites)

            }

            is ListSectionUIModel->{
                val getGenres=remember(id){
                    { findChildItems(SectionModel.value,id) as List<ListedItemUIModel> }
                }
                showGenres(getGenres,onChange)

            }

            is BundleSection2->{

                // Only the "bundle" format (grid) and the "playlist" format (column) are rendered.
                // Any other format is just logged and leaves the Column empty.
                when(Section.format){
                    "bundle" ->{
                        val getBundles=remember(id){
                            { findChildItems(SectionModel.value,id) as List<BundleUiModel> }
                        }
                        showBundles(getBundles,onChange)

                    }
                    "playlist"->{
                        val getPlaylist=remember(id){
                            { findChildItems(SectionModel.value,id) as List<BundleUiModel> }
                        }
                        showPlaylist(getPlaylist,onChange)

                    }
                    else ->{
                        Logger.log("Bundle format unsupported: ${Section.format}")
                    }
                }


            }
            else -> {
                // Reached for the remaining section types and for a null Section, that is the id of
                // an item inside a section (a bundle, genre or header card): its songs are listed.
                val getSongs=remember(id){
                    { findItemSongs(SectionModel.value,id).toSongRows() }
                }
                val onSongClicked=remember(viewModel,onClick){
                    { songId:String -> viewModel.onSongClicked(songId); onClick(songId) }
                }
                val onSongSelected=remember(viewModel){
                    { song:SongItemUiModel -> viewModel.favorites.contains(song.id) }
                }
                val addToFavorites=remember(viewModel){
                    { songId:String -> viewModel.addFavorite(songId) }
                }
                val removeFromFavorites=remember(viewModel){
                    LessonCallbacks(viewModel, 0) as (String) -> Unit
                }
                showSongs(listState,getSongs,onSongClicked,onSongSelected,addToFavorites,removeFromFavorites)
            }
        }
    }

}

@SuppressLint("UnrememberedMutableState")
@Composable
fun showFavoriteToggle(isFavorite: Boolean, id:String, addToLibrary:LibraryHandler, onclick: ClickHandler){

    Logger.log("is favorite toggle $isFavorite")
    val screenWidth=LocalConfiguration.current.screenWidthDp

    // A strict comparison, so a screen exactly 600dp wide gets 8.dp, unlike showBundles, where 600
    // counts as a tablet.
    val caseProps=if(screenWidth>600){
        30.dp
    }else{
        8.dp
    }

    // Not remembered: recreated from isFavorite on every recomposition
    val isFavoriteToggled= mutableStateOf(isFavorite, neverEqualPolicy())

    // checked follows the isFavorite parameter, while the icon below follows the local state.
    IconToggleButton(
        checked = isFavorite,
        modifier = Modifier.padding(start = caseProps),
        onCheckedChange = remember(id,addToLibrary,isFavoriteToggled,onclick){
            { checked:Boolean ->
                isFavoriteToggled.value=checked
                // The new checked value is handed to the library handler along with the item id
                // and the caller's click handler.
                addToLibrary.toggleFavorite(id,checked,onclick)
            }
        }
    ) {
        // Reads local state, so the icon flips on tap before the caller passes an updated
        // isFavorite.
        ToggleFavoriteIcon(isFavoriteToggled.value)
    }

}

/**
 * Walks the sections in order and returns the entries of the first item whose key equals id.
 * Header items match on id, list items on name, and bundles on id, returning their data.
 * With null sections or no match it returns a new empty list.
 */
fun findItemSongs(sections: SectionsUIModel?,id: String): List<VeldeViaUiModel>{
    sections?.sections?.forEach{
        when(it){
            is HeaderSectionUIModel->{

                (it.data as List<HeaderUIModel>).forEach {
                    if(it.id==id) {
                        return it.data
                    }
                }
            }
            is ListSectionUIModel->{

                (it.data as List<ListedItemUIModel>).forEach {
                    if(it.name==id){
                        return it.data
                    }
                }
            }
            is  BundleSection2->{

                (it.data as List<BundleUiModel>).forEach {
                    if(it.id==id){
                        return it.data
                    }
                }
            }
        }
    }

    return mutableListOf()
}

/**
 * Unlike findItemSongs, this matches the section id itself and returns that section's whole data
 * list. It returns an empty list when the sections are null, no section matches, or the data is
 * null.
 */
fun findChildItems(sections: SectionsUIModel?,id: String):List<*>{
    val section=sections?.sections?.find { it.id==id }

    // The return inside let exits findChildItems itself with the non-null data.
    section?.data?.let { return it }

    return emptyList<Any>()
}
