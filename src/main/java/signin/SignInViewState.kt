/*
 * Holds the sign-in screen's observable state as LiveData fields, each with a default, so one
 * object can drive the form inputs, error styling, error visibility and loading indicators;
 * finishSignIn is a SingleEventLiveData rather than plain LiveData.
 */
package signin

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lorsaria.amped.R
import app.livedata.SingleEventLiveData

data class SignInViewState(
    val email: MutableLiveData<String> = MutableLiveData(),
    val password: MutableLiveData<String> = MutableLiveData(),
    val errorTextRsc: MutableLiveData<Int> = MutableLiveData(R.string.empty),
    val emailDrawable: MutableLiveData<Int> = MutableLiveData(R.drawable.error_input_border),
    val emailErrorVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE),
    val passwordDrawable: MutableLiveData<Int> = MutableLiveData(R.drawable.error_input_border),
    val passwordErrorVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE),
    val errorVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE),
    val loadingFacebookView: MutableLiveData<Int?> = MutableLiveData(View.GONE),
    val loadingView: MutableLiveData<Int> = MutableLiveData(View.GONE),
    val finishSignIn: SingleEventLiveData<Boolean> = SingleEventLiveData(),
)
