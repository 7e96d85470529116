/*
 * Registers the app's dependency graph with Koin by filling a Module with two shared services, the
 * data repositories and the screen view models. Each definition only calls a matching provider
 * function, so how an object is built and what it needs lives in those providers, while this
 * object decides only the lifetime. Nothing is built when invoke runs: Koin stores each lambda and
 * runs it when that type is requested, so the order of registration here does not set the order of
 * construction. Seven view-model definitions forward the caller's parameters, so those screens
 * must supply them when injecting.
 */
package io.test.android.di

import io.test.android.common.BugsListViewModel
import io.test.android.common.EmptyViewModel
import io.test.android.data.repository.BugListRepository
import io.test.android.data.repository.ChatRoomRepository
import io.test.android.data.repository.FileUploadRepository
import io.test.android.login.LandingViewModel
import io.test.android.login.ui.explore.ExploreViewModel
import io.test.android.login.ui.explore.testinvitations.TestInvitationsViewModel
import io.test.android.testcycles.feature.FeatureDetailsViewModel
import io.test.android.testcycles.feature.userstory.CompletedUserStoryViewModel
import io.test.android.testcycles.viewmodel.BugListViewModel
import io.test.android.testcycles.viewmodel.BugsViewModel
import io.test.android.testcycles.viewmodel.ChatRoomViewModel
import io.test.android.testcycles.viewmodel.TestSessionsViewModel
import io.test.android.testcycles.viewmodel.TesterInvitationsViewModel
import io.test.android.testcycles.viewmodel.UserStoryExecutionViewModel
import io.test.android.testcycles.viewmodel.UserStoryTestingDetailsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Implements (Module) -> Unit, which Kotlin treats as the same function type as Module.() -> Unit,
 * so the object can be passed where a module declaration lambda is expected or called directly as
 * AppModuleDefinitions(module).
 */
internal object AppModuleDefinitions : (Module) -> Unit {
    /**
     * Only adds definitions to the module passed in; the module still has to be loaded into a Koin
     * context before any of these types can be resolved.
     */
    override fun invoke(module: Module) {

// singletons
		module.single<io.test.android.UserPreferences>() { 
			// A single definition keeps one UserPreferences per Koin container, so every class
			// that injects it receives the same instance and sees the same state.
			userPreferencesProvider()
		}

		module.single<io.test.android.login.LoginManager>() { 
			// Also a single, so every consumer that injects LoginManager shares one object rather
			// than building its own.
			loginManagerProvider()
		}
		


// repositories

		module.factory<io.test.android.data.repository.LoginRepository>() { 
			// Repositories are factory definitions: every injection runs the provider again and
			// returns a new instance, so two view models asking for LoginRepository get separate
			// objects and no repository state is shared between them.
			loginRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.LandingRepository>() { 
			landingRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.FirebaseMessagingRepository>() { 
			firebaseMessagingRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.ScanQRCodeRepository>() { 
			scanQRCodeRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.ReferralsRepository>() { 
			referralsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.SignUpRepository>() { 
			signUpRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.TesterInvitationsRepository>() { 
			testerInvitationsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.InvitationDetailsRepository>() { 
			invitationDetailsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.FeatureDetailsRepository>() { 
			featureDetailsRepositoryProvider()
		}
		module.factory<ChatRoomRepository>() { 
			// Imported types are registered under their short names and others are fully
			// qualified; both bind the same kind of type key.
			chatRoomRepositoryProvider()
		}
		module.factory<BugListRepository>() { 
			bugListRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.KnownBugsRepository>() { 
			knownBugsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.BugReportRepository>() { 
			bugReportRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.TestSessionsRepository>() { 
			testSessionsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.BugSubmissionRepository>() { 
			bugSubmissionRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.TestInvitationsRepository>() { 
			testInvitationsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.SingleJobsRepository>() { 
			singleJobsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.BugReproductionRepository>() { 
			bugReproductionRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.BugFixConfirmationRepository>() { 
			bugFixConfirmationRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.ActiveTaskRepository>() { 
			activeTaskRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.UserStoryTestingDetailsRepository>() { 
			userStoryTestingDetailsRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.DashboardRepository>() { 
			dashboardRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.MeRepository>() { 
			meRepositoryProvider()
		}
		module.factory<io.test.android.data.repository.UserStoryExecutionRepository>() { 
			userStoryExecutionRepositoryProvider()
		}
		module.factory<FileUploadRepository>() { 
			// The last factory; FileUploadRepository follows the same rule, with a new instance on
			// each request.
			fileUploadRepositoryProvider()
		}
		

// view models
		module.viewModel<io.test.android.login.LoginViewModel>() { 
			// viewModel definitions tie each instance to the requesting ViewModelStoreOwner, so a
			// screen keeps the same view model across configuration changes while a different
			// owner gets its own instance.
			loginViewModelProvider()
		}
		module.viewModel<LandingViewModel>() { 
			landingViewModelProvider()
		}
		module.viewModel<io.test.android.login.ScanQRCodeViewModel>() { 
			// it is the ParametersHolder the caller passes at injection, for example through
			// parametersOf; it is handed to the provider, so the screen must pass whatever values
			// that provider reads.
			scanQRCodeViewModelProvider(it)
		}
		module.viewModel<io.test.android.login.ui.me.InviteFriendsViewModel>() { 
			inviteFriendsViewModelProvider()
		}
		module.viewModel<io.test.android.signup.SignUpViewModel>() { 
			signUpViewModelProvider()
		}
		module.viewModel<TesterInvitationsViewModel>() { 
			testerInvitationsViewModelProvider()
		}
		module.viewModel<io.test.android.testcycles.viewmodel.TestInvitationViewModel>() { 
			testInvitationViewModelProvider()
		}
		module.viewModel<BugsViewModel>() { 
			bugsViewModelProvider()
		}
		module.viewModel<io.test.android.testcycles.viewmodel.InvitationDetailsViewModel>() { 
			invitationDetailsViewModelProvider()
		}
		module.viewModel<FeatureDetailsViewModel>() { 
			featureDetailsViewModelProvider()
		}
		module.viewModel<CompletedUserStoryViewModel>() { 
			completedUserStoryViewModelProvider()
		}
		module.viewModel<ChatRoomViewModel>() { 
			// Like ScanQRCodeViewModel, the chat room view model is built from the caller's
			// injection parameters.
			chatRoomViewModelProvider(it)
		}
		module.viewModel<BugListViewModel>() { 
			bugListViewModelProvider()
		}
		module.viewModel<io.test.android.ui.MediaViewModel>() { 
			mediaViewModelProvider()
		}
		module.viewModel<io.test.android.ui.AttachmentDetailsViewModel>() { 
			attachmentDetailsViewModelProvider()
		}
		module.viewModel<io.test.android.testcycles.viewmodel.KnownBugsViewModel>() { 
			// Forwards injection parameters; the definitions without it ignore any parameters a
			// caller passes.
			knownBugsViewModelProvider(it)
		}
		module.viewModel<io.test.android.testcycles.viewmodel.BugReportViewModel>() { 
			bugReportViewModelProvider()
		}
		module.viewModel<TestSessionsViewModel>() { 
			testSessionsViewModelProvider()
		}
		module.viewModel<UserStoryTestingDetailsViewModel>() { 
			userStoryTestingDetailsViewModelProvider()
		}
		module.viewModel<io.test.android.testcycles.viewmodel.TestSessionExtendViewModel>() { 
			testSessionExtendViewModelProvider()
		}
		module.viewModel<BugsListViewModel>() { 
			// Forwards caller parameters, as do the bug submission, reproduction and fix
			// confirmation definitions that follow.
			bugsListViewModelProvider(it)
		}
		module.viewModel<io.test.android.submission.BugSubmissionViewModel>() { 
			bugSubmissionViewModelProvider(it)
		}
		module.viewModel<ExploreViewModel>() { 
			exploreViewModelProvider()
		}
		module.viewModel<io.test.android.login.ui.dashboard.DashboardViewModel>() { 
			dashboardViewModelProvider()
		}
		module.viewModel<io.test.android.login.ui.learn.LearnViewModel>() { 
			learnViewModelProvider()
		}
		module.viewModel<TestInvitationsViewModel>() { 
			testInvitationsViewModelProvider()
		}
		module.viewModel<io.test.android.login.ui.explore.singlejobs.SingleJobsViewModel>() { 
			singleJobsViewModelProvider()
		}
		module.viewModel<io.test.android.reproductions.BugReproductionViewModel>() { 
			bugReproductionViewModelProvider(it)
		}
		module.viewModel<io.test.android.confirmations.BugFixConfirmationViewModel>() { 
			// Last of the seven definitions that forward it; view models registered after this
			// take no parameters.
			bugFixConfirmationViewModelProvider(it)
		}
		module.viewModel<io.test.android.login.ui.me.MeViewModel>() { 
			meViewModelProvider()
		}
		module.viewModel<UserStoryExecutionViewModel>() { 
			userStoryExecutionViewModelProvider()
		}
		module.viewModel<EmptyViewModel>() { 
			// EmptyViewModel is resolved by its type like the others, and its place at the end has
			// no effect on when or how it is created.
			emptyViewModelProvider()
		}
    }
}
