/*
 * Shows the skills list in a pager fragment by inflating a recycler binding and attaching a
 * SkillsViewModel to it. While the view is at least started, it combines the view model's course
 * and user-state flows. Each combined emission runs buildUi, which groups course rows into titled
 * sections plus a completed-courses section. buildUi then publishes those sections to the view
 * model for the binding to show.
 */
package skills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.Logger
import progress.ProgressController
import app.home.ui.CallbackDispatcher
import app.home.ui.SongLessonLambda
import app.pager.BasePagerFragment
import app.ui.binding.RecyclerBinding
import viewmodel.LambdaViewModelFactory
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import skills.model.CourseSection
import skills.viewmodel.SkillsViewModel

class SkillsListFragment : BasePagerFragment() {

    private var binding: RecyclerBinding? = null

    /**
     * Resolved lazily from the fragment's view model store, so repeated access and view recreation
     * reuse one instance.
     */
    private val viewModel: SkillsViewModel by lazy {
        val factory: (() -> SkillsViewModel)? = SkillsViewModelFactory
        // Without a creator the fragment's default factory builds the view model
        if (factory == null) {
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[SkillsViewModel::class.java]
        } else {
            ViewModelProvider(viewModelStore, LambdaViewModelFactory(factory))[SkillsViewModel::class.java]
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = RecyclerBinding.inflate(inflater, container, false)

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setListViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Kept in a field so onViewCreated can reach the list, and cleared in onDestroyView.
        this.binding = binding

        return binding.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again with a fresh
            // collector when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // The user-state value is ignored; its emissions only trigger a rebuild with the
                // latest courses.
                combine(viewModel.learnCourses, viewModel.userState) { courses, _ ->
                    viewModel.buildUi(courses)
                }.collect()
            }
        }


        // The binding must already be set by onCreateView when this runs.
        val recyclerView = binding!!.recyclerView
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> recyclerView.setItemViewCacheSize(recyclerView.childCount) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding destroyed views.
        binding = null
    }

}


internal fun SkillsViewModel.buildUi(courses: List<Course>): Unit {


    // Every level of every chapter, in course order.
    val levels = courses.flatMap { it.chapters }.flatMap { it.levels }

    //TODO setup a custom extension
    // One row set per course; the extra section's set is appended below
    val defaultRows = Array(courses.size) {
        mutableSetOf<String>()
    }.toMutableList()


    // The chain's result is discarded; the chain runs for the lambdas it calls, and
    // CourseRowLambda is handed defaultRows.
    levels.asSequence().flatMap { it.songs }.distinct().flatMap { it.lessons }.distinct()
        .map(CallbackDispatcher(SongLessonLambda(courses, this)) as (LessonData) -> LessonData)
        .map { p -> if (ProgressController.starCount(p.starRef) > 0) defaultRows[courses.indexOfFirst { it.id == p.courseId }].addAll(p.goals.orEmpty()) }.toList()


    val p = buildSection(this.host, courses)
    defaultRows.add(p)


    // Pairs each course id with its title, skipping id L_I, then adds a completed-courses entry;
    // for courses A, L_I and B this gives A, B and completedCourses.
    val sectionIds = courses.filter { it.id != "L_I" }.map { it.id }.zip(courses.filter { it.id != "L_I" }
        .map { it.title }).toMutableList().apply {
        add(Pair("completedCourses", "Completed Courses"))
    }
    val sectionModels = sectionIds.map {

        val id = it.first
        val title = it.second

        // Duplicate row sets are dropped, and the sets that pass CallbackLambda for this id are
        // flattened into the section's row list.
        val rows = defaultRows.asSequence().distinct().filter { it == defaultRows[courses.indexOfFirst { c -> c.id == id }.takeIf { i -> i >= 0 } ?: courses.size] }.flatten().toList()
        Logger.log("add ui element ${defaultRows.size} <-> ${sectionIds.size} ${id} -- ${rows.size}")

        CourseSection(title, rows)
    }

    // Publishes the finished sections to the view model.
    this.sections.value = sectionModels
}
