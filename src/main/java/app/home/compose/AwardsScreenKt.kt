/*
 * Renders a black, vertically scrolling tab of skill sections collected from
 * AwardsViewModel.awards, each a white title over a dark card that holds a wrapping grid of
 * circular skill images. AwardsTabContent shows a loading text while the list is empty and
 * otherwise draws one SkillSection per entry, which draws one SkillItem per skill. Each time a
 * non-empty list arrives, it also queues a memory- and disk-cached Coil request for every distinct
 * image URL on a separately built ImageLoader. SkillItem builds its own cached request for the
 * same URL and draws it through rememberAsyncImagePainter.
 */
package app.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Places the title 12dp above the card. The FlowRow wraps after six items or when the width runs
 * out, whichever comes first: 6 items at 80dp plus five 8dp gaps need 520dp, so 14 skills give
 * rows of 6, 6 and 2 only on a wide enough screen.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SkillSection(title: String, items: List<Skill>) {

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        Text(
            title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF111111)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {

            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 6
            ) {

                // Items keep their list order; an empty list leaves an empty padded card under the
                // title.
                items.forEach { skill ->
                    SkillItem(skill)
                }
            }
        }
    }
}

/**
 * The default viewModel() call returns the AwardsViewModel held by the nearest
 * ViewModelStoreOwner, so the sections survive recomposition and configuration changes.
 */
@Composable
fun AwardsTabContent(viewModel: AwardsViewModel = viewModel()) {

    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // list is not updated while the screen is hidden.
    val sections by viewModel.awards.collectAsStateWithLifecycle()
    // Keyed on the list, so the effect restarts whenever a list that is not equal to the previous
    // one arrives, and the prefetch runs again for the new URLs.
    LaunchedEffect(sections) {
        // An empty list means the loading text is shown and there is nothing to prefetch.
        if (sections.isEmpty()) return@LaunchedEffect

        // A new loader is built on every run of the effect.
        val loader = ImageLoader.Builder(context).build()

        // Prefetch every distinct skill image so the grid shows them without delay
        sections
            .asSequence()
            .flatMap { it.items }
            .map { it.imageUrl }
            .distinct()
            .forEach { url ->
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build()

                // enqueue returns at once and the download continues on the loader's own scope.
                // Because of distinct(), a URL shared by several skills is queued only once per
                // run.
                loader.enqueue(request)
            }
    }

    // The first section starts 104dp below the top: 40dp top padding, the 40dp spacer, and the
    // 24dp gap that spacedBy inserts after the spacer.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = 40.dp,
                end = 16.dp,
                bottom = 60.dp
            ),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {

        Spacer(modifier = Modifier.height(40.dp))

        // This branch shows only while the list is empty; no sections are drawn until data
        // arrives.
        if (sections.isEmpty()) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 40.dp),
                contentAlignment = Alignment.Center
            ) {

                Text("Loading...", color = Color.White)
            }

        } else {

            // Sections are drawn in list order, with a 24dp gap between them.
            sections.forEach { section ->

                SkillSection(
                    title = section.title,
                    items = section.items
                )
            }
        }
    }
}

/**
 * Draws an 80dp circle filled with the optional local placeholder, with the remote image clipped
 * to a 60dp circle centred on top.
 */
@Composable
fun SkillItem(skill: Skill) {

    val context = LocalContext.current

    // Keyed on the URL, so the request is rebuilt only when the URL changes and stays the same
    // across recompositions.
    val request = remember(skill.imageUrl) {
        ImageRequest.Builder(context)
            .data(skill.imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    val placeholderRes = remember(skill.placeholderRes) { skill.placeholderRes }

    val painter = rememberAsyncImagePainter(request)

    Box(
        modifier = Modifier
            .size(80.dp)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {

        // When a placeholder exists it stays visible around the remote image as a 10dp ring ((80 −
        // 60) / 2). Without one, only the 60dp image is drawn.
        if (placeholderRes != null) {
            Image(
                painter = painterResource(placeholderRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }

        Image(
            painter = painter,
            contentDescription = "skill " + skill.id,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
        )
    }
}
