package com.lorsaria.amped

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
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
}
