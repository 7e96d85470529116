/*
 * Shows two buttons that each record an analytics event through LearnViewModel and then open a
 * fixed web page in the external browser. initUI wires both click listeners; the view model is
 * used only for tracking, so subscribeToViewModel observes nothing.
 */
package io.test.android.login.ui.learn

import android.os.Bundle
import io.test.android.R
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.databinding.FragmentLearnBinding
import io.test.android.util.WebUtils

class LearnFragment : ViewBindingFragment<LearnViewModel>(R.layout.fragment_learn, LearnViewModel::class) {

    private val binding by viewBinding(FragmentLearnBinding::bind)

    override fun initUI(savedInstanceState: Bundle?) {
        setOnGoToAcademyClickListener()
        setOnExploreCoursesClickListener()
    }

    private fun setOnExploreCoursesClickListener() {
        binding.exploreCourses.setOnClickListener {
            viewModel.trackExploreCoursesTap()
            // If the fragment is detached when the click arrives, context is null and no page
            // opens, though the tap has already been tracked.
            context?.let { ctx ->
                WebUtils.openExternalBrowser(ctx, "https://courses.company.example/")
            }
        }
    }

    private fun setOnGoToAcademyClickListener() {
        binding.goToAcademy.setOnClickListener {
            viewModel.trackGoToAcademyTap()
            context?.let { ctx ->
                WebUtils.openExternalBrowser(ctx, "https://academy.company.example/en/")
            }
        }
    }

    override fun subscribeToViewModel(viewModel: LearnViewModel) {
    }
}
