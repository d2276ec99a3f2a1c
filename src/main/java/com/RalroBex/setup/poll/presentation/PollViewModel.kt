/*
 * Runs a three-page onboarding poll. Each page's view-created hook logs a view event and publishes
 * that page's option list. A choice on page 1 or 2 is saved as a user property and an analytics
 * event, the question is marked answered, and after 200 ms the pager moves to the next page. Page
 * 3 allows up to two picks, tracked in socialMedia, and its button submits them and emits a
 * redirect. onThirdPollViewCreated must run before any page-3 selection, because toggleSelection
 * does nothing while the option list is unset.
 */
package com.ralroBex.setup.poll.presentation

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent
import com.ralroBex.setup.common.domain.SavePollFirstQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollSecondQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollThirdQuestionAnsweredUseCase
import com.ralroBex.setup.poll.model.MultiplePollOption
import com.ralroBex.setup.poll.model.SimplePollOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three use cases are called with no arguments, so the chosen answers reach only the user
 * properties and the logged events.
 */
class PollViewModel(
    private val savePollFirstQuestionAnsweredUseCase: SavePollFirstQuestionAnsweredUseCase,
    private val savePollSecondQuestionAnsweredUseCase: SavePollSecondQuestionAnsweredUseCase,
    private val savePollThirdQuestionAnsweredUseCase: SavePollThirdQuestionAnsweredUseCase,
    application: Application
) : BaseViewModel(application) {

    // Livedatas
    private val _firstQuestionOptions = MutableLiveData<List<SimplePollOption>>()
    private val _secondQuestionOptions = MutableLiveData<List<SimplePollOption>>()
    private val _thirdQuestionOptions = MutableLiveData<List<MultiplePollOption>>()

    /**
     * A one-shot event holding a fully qualified activity class name and the Bundle to pass to it.
     */
    private val _redirectToModuleActivityWithArg = SingleLiveEvent<Pair<String, Bundle>>()
    /**
     * Has no value until the first page-3 selection.
     */
    private val _enableButton = MutableLiveData<Boolean>()
    /**
     * Zero-based pager index. Answering page 1 emits 1, which is the second page.
     */
    private val _setViewPagerIndex = SingleLiveEvent<Int>()

    // Exposed livedatas
    val firstQuestionOptions: LiveData<List<SimplePollOption>> = _firstQuestionOptions
    val secondQuestionOptions: LiveData<List<SimplePollOption>> = _secondQuestionOptions
    val thirdQuestionOptions: LiveData<List<MultiplePollOption>> = _thirdQuestionOptions

    val redirectToModuleActivityWithArg: LiveData<Pair<String, Bundle>> = _redirectToModuleActivityWithArg
    val enableButton: LiveData<Boolean> = _enableButton
    val setViewPagerIndex: LiveData<Int> = _setViewPagerIndex

    // Others
    private val socialMedia = ArrayList<String>()

    fun onFirstPollViewCreated() {
        logEvent("Gender_View")

        submitFirstQuestionOptions()
    }

    fun onSecondPollViewCreated() {
        logEvent("Age_View")
        submitSecondQuestionOptions()
    }

    fun onThirdPollViewCreated() {
        logEvent("Social_Medias_View")
        submitThirdQuestionOptions()
    }

    /**
     * page is 1-based, and any other value is ignored. The option string is stored unchanged under
     * each page's property and event key.
     */
    fun onOptionSelected(option: String, page: Int) {
        when (page) {
            1 -> {
                viewModelScope.launch {
                    val userProperties = listOf(Pair("gender", option))
                    setUserProperties(userProperties)

                    val firebaseLoggerBundle = Bundle(1)
                    firebaseLoggerBundle.putString("gender", option)
                    logEvent("Gender_Saved", firebaseLoggerBundle)

                    savePollFirstQuestionAnsweredUseCase.execute()

                    // The 200 ms pause happens before the page change. The LiveData is set on the
                    // main thread because setValue requires it.
                    delay(200L)
                    withContext(Dispatchers.Main){
                        _setViewPagerIndex.value = 1
                    }
                }
            }
            2 -> {
                viewModelScope.launch {
                    val userProperties = listOf(Pair("age_range", option))
                    setUserProperties(userProperties)

                    val firebaseLoggerBundle = Bundle(1)
                    firebaseLoggerBundle.putString("age_range", option)
                    logEvent("Age_Saved", firebaseLoggerBundle)

                    savePollSecondQuestionAnsweredUseCase.execute()

                    delay(200L)
                    withContext(Dispatchers.Main){
                        _setViewPagerIndex.value = 2
                    }
                }
            }
            // Runs synchronously, with no coroutine. Removing the only remaining pick sets the
            // button back to disabled.
            3 -> {
                toggleSelection(MultiplePollOption(option))
                _enableButton.value = !(socialMedia.size < 1)
            }
        }

    }

    /**
     * The socialMedia array is read when the coroutine runs, so it holds whatever is selected at
     * that moment.
     */
    fun onButtonPressed() {
        viewModelScope.launch {
            val userProperties = listOf(Pair("social_media", socialMedia.toTypedArray()))
            setUserProperties(userProperties)

            val firebaseLoggerBundle = Bundle(1)
            firebaseLoggerBundle.putStringArray("social_media", socialMedia.toTypedArray())
            logEvent("Social_Medias_Saved", firebaseLoggerBundle)

            savePollThirdQuestionAnsweredUseCase.execute()

            delay(200L)
            withContext(Dispatchers.Main){
                _redirectToModuleActivityWithArg.value = Pair("com.ralroBex.dealder.MainActivity", Bundle())
            }

        }

    }

    /**
     * Example: after picking Instagram and then Facebook, socialMedia is [Instagram, Facebook].
     * Tapping TikTok removes Instagram, clears its flag and sets TikTok's, leaving [Facebook,
     * TikTok].
     */
    private fun toggleSelection(option: MultiplePollOption) {

        // Copies the list so that a new list instance is published. It returns early if the
        // options were never submitted.
        val currentList = _thirdQuestionOptions.value?.toMutableList() ?: return

        if(socialMedia.contains(option.name)) { // Clicked on a selected item. Disable it.
            socialMedia.remove(option.name)

            // The tapped name must match an entry in the current list for this index lookup to
            // succeed.
            val indexOfSelectedItem = currentList.indexOfFirst { it.name == option.name }
            currentList[indexOfSelectedItem] = MultiplePollOption(option.name, false)

            _thirdQuestionOptions.value = currentList
        } else { // Clicked on an unselected item
            // At the two-pick limit, the oldest pick is swapped for the new one, so the count
            // stays at two.
            if(socialMedia.size == 2){ // Two items already selected, so deselect the first one selected
                val oldestSelectedName = socialMedia.first()
                socialMedia.remove(oldestSelectedName)
                socialMedia.add(option.name)

                val indexOfPreviousSelectedItem = currentList.indexOfFirst { it.name == oldestSelectedName }
                currentList[indexOfPreviousSelectedItem] = MultiplePollOption(oldestSelectedName, false)

                val indexOfSelectedItem = currentList.indexOfFirst { it.name == option.name }
                currentList[indexOfSelectedItem] = MultiplePollOption(option.name, true)

                _thirdQuestionOptions.value = currentList
            } else{
                socialMedia.add(option.name)
                val indexOfSelectedItem = currentList.indexOfFirst { it.name == option.name }
                currentList[indexOfSelectedItem] = MultiplePollOption(option.name, true)

                _thirdQuestionOptions.value = currentList
            }
        }
    }

    private fun submitFirstQuestionOptions(){
        // Each option pairs a localized string resource with a fixed lowercase string.
        val manOption = SimplePollOption(context.getString(R.string.poll_man), "man")
        val womanOption = SimplePollOption(context.getString(R.string.poll_woman), "woman")
        val otherOption = SimplePollOption(context.getString(R.string.poll_other), "other")
        _firstQuestionOptions.value = listOf(manOption, womanOption, otherOption)
    }

    private fun submitSecondQuestionOptions(){
        val under18Option = SimplePollOption(context.getString(R.string.poll_under_18), "until 18")
        // Age ranges use the same literal for both fields, so only the under-18 option depends on
        // a resource.
        val age18To24Option = SimplePollOption("18-24", "18-24")
        val age25To34Option = SimplePollOption("25-34", "25-34")
        val age35To44Option = SimplePollOption("35-44", "35-44")
        val age45To54Option = SimplePollOption("45-54", "45-54")
        val age55PlusOption = SimplePollOption("55+", "55+")

        _secondQuestionOptions.value = listOf(under18Option, age18To24Option, age25To34Option, age35To44Option, age45To54Option, age55PlusOption)
    }

    private fun submitThirdQuestionOptions(){
        // Options are built from the name alone, so their selected flag is the class default until
        // toggleSelection replaces an entry with an explicit true or false.
        val instagramOption = MultiplePollOption("Instagram")
        val facebookOption = MultiplePollOption("Facebook")
        val tikTokOption = MultiplePollOption("TikTok")
        val twitterOption = MultiplePollOption("Twitter")
        val linkedinOption = MultiplePollOption("Linkedin")
        val pinterestOption = MultiplePollOption("Pinterest")

        _thirdQuestionOptions.value = listOf(instagramOption, facebookOption, tikTokOption, twitterOption, linkedinOption, pinterestOption)
    }
}
