/*
 * Calls DataBinderMapperImpl.getDataBinder directly on views inflated without data binding. A
 * layout id the mapper doesn't know gives null. A text_list_item view requested as another layout
 * throws IllegalArgumentException. fragment_lesson yields a ScoreScreenBinding whose included
 * layout has its own binding and whose view stub is not yet inflated.
 */
package com.lorsaria.amped

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.ui.binding.CounterTitleBinding
import app.ui.binding.ScoreScreenBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's data-binding mapper: layouts it doesn't map, and a root tagged for another layout. */
@RunWith(AndroidJUnit4::class)
class DataBinderMapperImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val mapper = DataBinderMapperImpl()

    @Test
    fun unmappedLayoutGivesNoBinding() {
        val view = LayoutInflater.from(context).inflate(R.layout.text_list_item, null, false)
        assertNull(mapper.getDataBinder(null, view, R.layout.video))
    }

    @Test
    fun rootTaggedForAnotherLayoutIsRejected() {
        val view = LayoutInflater.from(context).inflate(R.layout.text_list_item, null, false)
        assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.amped_dialog_fragment)
        }
    }

    @Test
    fun layoutWithIncludeAndViewStubGetsTheIncludedBindingAndAStubProxy() {
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = LayoutInflater.from(themed).inflate(R.layout.fragment_lesson, null, false)
        // The cast fails the test if the mapper returns another binding class or null.
        val binding = mapper.getDataBinder(null, view, R.layout.fragment_lesson) as ScoreScreenBinding
        assertTrue(binding.titleBinding is CounterTitleBinding)
        // Creating the binding leaves the stub uninflated; only the proxy exists so far.
        assertFalse(binding.stubHolder.isInflated)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
