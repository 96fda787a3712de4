/*
 * Builds one fixed list of troubleshooting carousel pages when the ViewModel is constructed,
 * picked by the dialog type. It publishes the list through LiveData, which the troubleshooting
 * dialog binds to its pager. Nothing changes the list after init.
 */
package app.troubleshoot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.carousel.CarouselItem
import app.troubleshooting.pages.CounterViewModel
import app.troubleshooting.utils.DialogType
import com.lorsaria.amped.R

class TroubleshootViewModel(dialogType: DialogType) : ViewModel() {
    /**
     * Assigned only in init. Each entry carries a drawable, a title string and a body string
     * resource. The dialog's click listener reads its size to find the last page.
     */
    val items: MutableLiveData<ArrayList<CarouselItem>> = MutableLiveData<ArrayList<CarouselItem>>()

    init {
        // Declared val without a value: every when branch must assign it exactly once, or the code
        // won't compile.
        val list: ArrayList<CarouselItem>

        when (dialogType) {
            // Capture help has three pages, so index 2 is the last page.
            DialogType.TYPE_CAPTURE -> {
                list = arrayListOf<CarouselItem>(
                    CounterViewModel(R.drawable.phone_record, R.string.troubleshooting_title_record_video, R.string.troubleshooting_text_record_video),
                    CounterViewModel(R.drawable.phone_record_settings, R.string.troubleshooting_title_record_video_settings, R.string.troubleshooting_text_record_video_settings),
                    CounterViewModel(R.drawable.task_list, R.string.troubleshooting_title_video_capture, R.string.troubleshooting_text_video_capture)
                )
            }
            // Gallery help also has three pages.
            DialogType.TYPE_GALLERY -> {
                list = arrayListOf<CarouselItem>(
                    CounterViewModel(R.drawable.phone_gallery, R.string.troubleshooting_title_open_gallery, R.string.troubleshooting_text_open_gallery),
                    CounterViewModel(R.drawable.phone_record, R.string.troubleshooting_title_video_gallery, R.string.troubleshooting_text_video_gallery),
                    CounterViewModel(R.drawable.task_list, R.string.troubleshooting_title_video_upload, R.string.troubleshooting_text_video_upload)
                )
            }
            else -> {
                // Every other dialog type, including any added later, falls through to these five
                // connectivity pages. Five is the longest list and sets the upper bound on pages.
                list = arrayListOf<CarouselItem>(
                    CounterViewModel(R.drawable.ic_bluetooth, R.string.connect_bluetooth, R.string.connect_bluetooth_description),
                    CounterViewModel(R.drawable.ic_wifi, R.string.connect_wifi, R.string.connect_wifi_description),
                    CounterViewModel(R.drawable.ic_cellular, R.string.connect_cellular, R.string.connect_cellular_description),
                    CounterViewModel(R.drawable.video, R.string.cellular_capture, R.string.cellular_upload),
                    CounterViewModel(R.drawable.ic_settings, R.string.due_to_tweaks, R.string.due_to_overlay)
                )
            }
        }

        // setValue must run on the main thread, so this ViewModel has to be constructed there.
        items.value = list
    }
}
