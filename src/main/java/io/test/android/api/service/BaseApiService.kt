/*
 * Declares the tester HTTP API as Retrofit suspend functions, which callers run from coroutines.
 * On each function, the annotation sets the HTTP verb and a path relative to the Retrofit base
 * URL, and the annotated parameters fill in the path segments, query string, headers, JSON body or
 * multipart parts. Responses are decoded into the declared return types by the converter the
 * Retrofit instance is built with. Almost every route sits under tester/v1; only oauthToken posts
 * to oauth/token. Related endpoints form groups that share ids: invitations, test cycles and their
 * bugs, test sessions, bug fix confirmations, bug reproductions, chat and user story executions.
 */
package io.test.android.api.service

import io.test.android.api.request.AcceptInvitationRequest
import io.test.android.api.request.ChatMessageRequest
import io.test.android.api.request.DeviceTokenRegistrationRequest
import io.test.android.api.request.LoginRequest
import io.test.android.api.request.OauthTokenRequest
import io.test.android.api.request.RejectInvitationRequest
import io.test.android.api.request.SignUpRequest
import io.test.android.api.request.SimilarBugsRequest
import io.test.android.api.request.SingleJobsRequest
import io.test.android.api.request.SubmitBugFixConfirmationRequest
import io.test.android.api.request.SubmitBugReproductionRequest
import io.test.android.api.request.SubmitBugRequest
import io.test.android.api.request.SubmitUserStoryRequest
import io.test.android.api.request.TestReadConfirmationData
import io.test.android.api.request.TestSessionRequest
import io.test.android.api.response.AcceptBugFixConfirmationInvitationResponse
import io.test.android.api.response.AcceptInvitationsResponse
import io.test.android.api.response.BugFixConfirmationInvitationResponse
import io.test.android.api.response.BugFixConfirmationsResponse
import io.test.android.api.response.BugListResponse
import io.test.android.api.response.BugPermissionsResponse
import io.test.android.api.response.BugReportResponse
import io.test.android.api.response.BugReproductionInvitationResponse
import io.test.android.api.response.BugReproductionsResponse
import io.test.android.api.response.BugsWithUnreadCommentsResponse
import io.test.android.api.response.CancelBugFixConfirmationInvitationResponse
import io.test.android.api.response.ChatMessageListResponse
import io.test.android.api.response.ChatMessageResponse
import io.test.android.api.response.CurrentActivityResponse
import io.test.android.api.response.DoorkeeperTokenResponse
import io.test.android.api.response.FeatureDetailsResponse
import io.test.android.api.response.FilterOptionsResponse
import io.test.android.api.response.InvitationAccessResponse
import io.test.android.api.response.InvitationDetailsResponse
import io.test.android.api.response.InvitationPermissionsResponse
import io.test.android.api.response.LoginResponse
import io.test.android.api.response.MePermissionResponse
import io.test.android.api.response.MeResponse
import io.test.android.api.response.PendingInvitationsResponse
import io.test.android.api.response.QuitInvitationResponse
import io.test.android.api.response.QuitReasonResponse
import io.test.android.api.response.ReferralsResponse
import io.test.android.api.response.RejectInvitationsResponse
import io.test.android.api.response.SimilarBugsResponse
import io.test.android.api.response.SingleJobsFiltersResponse
import io.test.android.api.response.SingleJobsResponse
import io.test.android.api.response.SubmitBugFixConfirmationResponse
import io.test.android.api.response.SubmitBugReproductionResponse
import io.test.android.api.response.TestCycleResponse
import io.test.android.api.response.TestFeaturesResponse
import io.test.android.api.response.TestPermissionResponse
import io.test.android.api.response.TestSessionListResponse
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.response.TesterInvitationsResponse
import io.test.android.api.response.UpdateUserStoryExecutionResponse
import io.test.android.api.response.UserStoryDetailsResponse
import io.test.android.data.model.AddCommentRequest
import io.test.android.data.model.AddCommentResponse
import io.test.android.data.model.GetCommentsResponse
import io.test.android.data.model.InvitationRejectionReason
import io.test.android.data.model.Option
import io.test.android.data.model.QuitTestRequest
import io.test.android.data.model.SubmissionBugType
import io.test.android.data.model.UploadResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseApiService {

    @GET("tester/v1/me")
    suspend fun getMeInfo(): MeResponse

    @GET("tester/v1/me/permissions")
    suspend fun getMePermission(): MePermissionResponse

    /**
     * Returns the permissions of one tester invitation, not a device list; the invitation id fills
     * the {test_invitation_id} segment.
     */
    @GET("tester/v1/tester_invitations/{test_invitation_id}/permissions")
    suspend fun checkAvailableDevices(
        @Path("test_invitation_id") invitationId: String
    ): InvitationPermissionsResponse

    /**
     * Uses the same path as getAcceptedTestInvitations but sends no page or per_page query
     * parameters.
     */
    @GET("tester/v1/tester_invitations/accepted")
    suspend fun testerInvitations(): TesterInvitationsResponse

    @POST("tester/v1/auth")
    suspend fun login(
        @Body body: LoginRequest
    ): LoginResponse

    @GET("tester/v1/referrals")
    suspend fun referrals(): ReferralsResponse

    /**
     * Has no return type, so a successful response completes the call and no body is read. A
     * non-2xx status is raised as an exception by Retrofit's suspend support.
     */
    @POST("tester/v1/testers/signup")
    suspend fun signUp(
        @Body body: SignUpRequest
    )

    @POST("tester/v1/device_registration_tokens")
    suspend fun registerDeviceToken(
        @Body body: DeviceTokenRegistrationRequest
    )

    /**
     * The caller passes the complete Authorization header value, and it is sent exactly as given
     * for this one call.
     */
    @GET("tester/v1/oauth_authenticated")
    suspend fun oauthAuthenticated(
        @Header("Authorization") doorkeeperToken: String
    ): LoginResponse

    /**
     * The code travels as the code query parameter, and Retrofit URL-encodes it.
     */
    @GET("tester/v1/qr/auth")
    suspend fun qrAuth(
        @Query("code") code: String
    ): LoginResponse

    @GET("tester/v1/tester_invitations/pending")
    suspend fun getPendingTestInvitations(): PendingInvitationsResponse

    @GET("tester/v1/single_jobs/filters")
    suspend fun getSingleJobsFilters(): SingleJobsFiltersResponse

    /**
     * Uses POST so the filter criteria in SingleJobsRequest can go in a JSON body, and the
     * matching jobs come back in the response.
     */
    @POST("tester/v1/single_jobs")
    suspend fun getSingleJobs(
        @Body singleJobsRequest: SingleJobsRequest
    ): SingleJobsResponse

    @POST("tester/v1/tester_invitations/{test_invitation_id}/accept")
    suspend fun acceptInvitation(
        @Path("test_invitation_id") invitationId: String,
        @Body acceptInvitationRequest: AcceptInvitationRequest
    ): AcceptInvitationsResponse

    @POST("tester/v1/tester_invitations/{test_invitation_id}/reject")
    suspend fun rejectInvitation(
        @Path("test_invitation_id") invitationId: String,
        @Body rejectInvitationRequest: RejectInvitationRequest
    ): RejectInvitationsResponse

    @GET("tester/v1/tester_invitations/{id}")
    suspend fun getInvitationDetails(
        @Path("id") id: String
    ): InvitationDetailsResponse

    @GET("tester/v1/test_cycles/{test_cycle_id}")
    suspend fun getTestCycleDetails(
        @Path("test_cycle_id") testCycleId: String
    ): TestCycleResponse

    /**
     * If the caller omits page and limit, page=1 and per_page=25 are sent. Any argument passed as
     * null, including page or limit, leaves its parameter out of the query entirely. Each element
     * of a list becomes its own pair; for example, featureIds ["3","7"] adds filter[feature_ids][]
     * twice, once with 3 and once with 7.
     */
    @GET("tester/v1/test_cycles/{test_cycle_id}/bugs")
    suspend fun getTestCycleBugs(
        @Path("test_cycle_id") id: String,
        @Query("page") page: Int? = 1,
        @Query("per_page") limit: Int? = 25,
        @Query("filter[feature_ids][]") featureIds: List<String>?,
        @Query("filter[severities][]") severities: List<String>?,
        @Query("filter[submitter]") submitter: String?,
        @Query("order") order: String?,
        @Query("query") query: String?
    ): BugListResponse

    @GET("tester/v1/bugs/{bug_id}/permissions")
    suspend fun getBugPermissions(
        @Path("bug_id") bugId: String
    ): BugPermissionsResponse

    @GET("tester/v1/bugs/{bug_id}/bug_comments")
    suspend fun getCommentsList(
        @Path("bug_id") bugId: String
    ): GetCommentsResponse

    /**
     * Posts a new comment to the same bug_comments path that getCommentsList reads from.
     */
    @POST("tester/v1/bugs/{bug_id}/bug_comments")
    suspend fun addNewComment(
        @Path("bug_id") bugId: String,
        @Body comment: AddCommentRequest
    ): AddCommentResponse

    /**
     * Takes no bug id and asks for all bugs that have new comments at once.
     */
    @GET("tester/v1/bugs/new_comments")
    suspend fun getBugsWithUnreadComments(): BugsWithUnreadCommentsResponse

    @GET("tester/v1/bugs/{bug_id}")
    suspend fun getBugReport(
        @Path("bug_id") id: String
    ): BugReportResponse

    @GET("tester/v1/test_cycles/{test_cycle_id}/bugs/filters")
    suspend fun getFilterOptions(
        @Path("test_cycle_id") id: String
    ): FilterOptionsResponse

    /**
     * Sends a multipart request. Name, type and size each go as their own named text part.
     * filePart has no name in the annotation because a MultipartBody.Part already carries its own
     * form name and filename.
     */
    @Multipart
    @POST("tester/v1/attachments")
    suspend fun uploadFile(
        @Part("name") filename: RequestBody,
        @Part("type") mimeType: RequestBody,
        @Part("size") fileSize: RequestBody,
        @Part filePart: MultipartBody.Part
    ): UploadResponse

    /**
     * Addressed by tester invitation id; the reason for quitting goes in QuitTestRequest.
     */
    @POST("tester/v1/tester_invitations/{tester_invitation_id}/quit")
    suspend fun quitTest(
        @Path("tester_invitation_id") testerInvitationId: String,
        @Body quitTest: QuitTestRequest
    ): QuitInvitationResponse

    /**
     * Create, extend and finish all take the same TestSessionRequest body and return
     * TestSessionResponse; only the last path segment tells them apart.
     */
    @POST("tester/v1/test_sessions")
    suspend fun createTestSession(
        @Body testSessionRequest: TestSessionRequest
    ): TestSessionResponse

    @POST("tester/v1/test_sessions/extend")
    suspend fun extendTestSession(
        @Body testSessionRequest: TestSessionRequest
    ): TestSessionResponse

    @POST("tester/v1/test_sessions/finish")
    suspend fun endTestSession(
        @Body testSessionRequest: TestSessionRequest
    ): TestSessionResponse

    @GET("tester/v1/test_sessions/active")
    suspend fun getActiveTestSession(): TestSessionResponse

    /**
     * Decodes a top-level JSON array straight into a list, with no wrapper response type.
     */
    @GET("tester/v1/tester_invitations/reject_reasons")
    suspend fun getRejectionReasons(): List<InvitationRejectionReason>

    @GET("tester/v1/tester_invitations/quit_reasons")
    suspend fun getQuitReasons(): List<QuitReasonResponse>

    /**
     * Has no request-body parameter; the invitation id in the path is the only input.
     */
    @POST("tester/v1/tester_invitations/{id}/unlock_access_data")
    suspend fun unlockInvitation(
        @Path("id") invitationId: String
    ): InvitationAccessResponse

    @GET("tester/v1/test_sessions/lengths")
    suspend fun getTestSessionLengths(): List<Option>

    /**
     * Creating, updating and deleting a bug all return BugReportResponse. Creation is addressed by
     * test cycle id, while update and delete are addressed by bug id.
     */
    @POST("tester/v1/test_cycles/{test_cycle_id}/bugs")
    suspend fun submitBug(
        @Path("test_cycle_id") id: String,
        @Body bugDetails: SubmitBugRequest
    ): BugReportResponse

    @PUT("tester/v1/bugs/{bug_id}")
    suspend fun updateBug(
        @Path("bug_id") bugId: String,
        @Body bugDetails: SubmitBugRequest
    ): BugReportResponse

    @DELETE("tester/v1/bugs/{bug_id}")
    suspend fun deleteBug(
        @Path("bug_id") bugId: String
    ): BugReportResponse

    @GET("tester/v1/current_activity")
    suspend fun getActiveTask(): CurrentActivityResponse

    /**
     * Uses the same TestReadConfirmationData type for both the request body and the decoded
     * response.
     */
    @POST("tester/v1/test_cycles/{test_cycle_id}/tester_read_confirmations")
    suspend fun testerReadConfirmations(
        @Path("test_cycle_id") testCycleId: String,
        @Body testReadConfirmRequest: TestReadConfirmationData
    ): TestReadConfirmationData

    /**
     * If the caller omits them, page=1 and per_page=3 are sent.
     */
    @GET("tester/v1/tester_invitations/accepted")
    suspend fun getAcceptedTestInvitations(
        @Query("page") page: Int = 1,
        @Query("per_page") limit: Int = 3
    ): TesterInvitationsResponse

    /**
     * Each test cycle id becomes its own filter[test_cycle_ids][] pair; an empty list adds no
     * filter parameter.
     */
    @GET("tester/v1/test_sessions")
    suspend fun getTestSessions(
        @Query("filter[test_cycle_ids][]") testCycleIds: List<String>
    ): TestSessionListResponse

    @GET("tester/v1/test_cycles/{test_cycle_id}/bugs/bug_types")
    suspend fun getBugTypes(
        @Path("test_cycle_id") id: String
    ): List<SubmissionBugType>

    @POST("tester/v1/test_cycles/{test_cycle_id}/bugs/similar")
    suspend fun getSimilarBugs(
        @Path("test_cycle_id") testCycleId: String,
        @Body similarBugsRequest: SimilarBugsRequest
    ): SimilarBugsResponse

    @GET("tester/v1/test_cycles/{test_cycle_id}/bugs/known")
    suspend fun getTestCycleKnownBugs(
        @Path("test_cycle_id") id: String
    ): SimilarBugsResponse

    /**
     * Takes the test cycle id as an Int, unlike getTestCycleDetails, and converts it to its string
     * form in the path.
     */
    @GET("tester/v1/test_cycles/{test_cycle_id}/permissions")
    suspend fun getTestPermissions(
        @Path("test_cycle_id") testCycleId: Int
    ): TestPermissionResponse

    /**
     * Uses limit rather than per_page as the page-size key; the defaults send page=1 and limit=20.
     */
    @GET("tester/v1/bug_fix_confirmations/available")
    suspend fun availableBugFixConfirmations(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): BugFixConfirmationsResponse

    /**
     * Sends included=bug unless the caller passes another value.
     */
    @GET("tester/v1/bug_fix_confirmations/{invitationId}")
    suspend fun getBugFixConfirmationDetails(
        @Path("invitationId") invitationId: String,
        @Query("included") include: String = "bug"
    ): BugFixConfirmationInvitationResponse

    /**
     * Addressed by bug fix confirmation id and sent with no body parameter. The cancel and submit
     * calls that follow take the execution id instead, which is a different identifier.
     */
    @POST("tester/v1/bug_fix_confirmations/{bugFixConfirmationId}/bug_fix_confirmation_executions")
    suspend fun acceptBugFixConfirmation(
        @Path("bugFixConfirmationId") bugFixConfirmationId: String
    ): AcceptBugFixConfirmationInvitationResponse

    @PUT("tester/v1/bug_fix_confirmation_executions/{bugFixExecutionId}/cancel")
    suspend fun cancelBugFixConfirmation(
        @Path("bugFixExecutionId") bugFixExecutionId: String
    ): CancelBugFixConfirmationInvitationResponse

    /**
     * Submits the execution report, addressed by execution id rather than by the confirmation id
     * used when accepting.
     */
    @PUT("tester/v1/bug_fix_confirmation_executions/{execution_id}/submit")
    suspend fun submitBugFixExecutionReport(
        @Path("execution_id") id: String,
        @Body submitBugFixExecutionReport: SubmitBugFixConfirmationRequest
    ): SubmitBugFixConfirmationResponse

    /**
     * The Boolean is written into the query as true or false, so each call asks for either read or
     * unread features.
     */
    @GET("tester/v1/test_cycles/{test_cycle_id}/test_features")
    suspend fun getTestFeatures(
        @Path("test_cycle_id") id: String,
        @Query("filter[read_by_tester]") featureReadFlag: Boolean
    ): TestFeaturesResponse

    @GET("tester/v1/test_features/{test_feature_id}")
    suspend fun getTestFeatureDetails(
        @Path("test_feature_id") testFeatureId: String
    ): FeatureDetailsResponse

    /**
     * If the caller omits them, page=1 and per_page=20 are sent.
     */
    @GET("tester/v1/bug_reproduction_invitations/needing_reproduction")
    suspend fun invitationsNeedingReproduction(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20
    ): BugReproductionsResponse

    @GET("tester/v1/bug_reproduction_invitations/{invitationId}")
    suspend fun getBugReproductionDetails(
        @Path("invitationId") invitationId: String,
        @Query("included") include: String = "bug"
    ): BugReproductionInvitationResponse

    /**
     * Uses the same invitation id as getBugReproductionDetails and returns the same response type.
     */
    @PUT("tester/v1/bug_reproduction_invitations/{invitationId}/accept")
    suspend fun acceptBugReproduction(
        @Path("invitationId") invitationId: String
    ): BugReproductionInvitationResponse

    /**
     * Posted under the bug id rather than the reproduction invitation id used by the accept and
     * decline calls.
     */
    @POST("tester/v1/bugs/{bug_id}/reproduce")
    suspend fun submitBugReproductionReport(
        @Path("bug_id") id: String,
        @Body submitBugReproductionRequest: SubmitBugReproductionRequest
    ): SubmitBugReproductionResponse

    /**
     * Takes the invitation id as an Int, while the other reproduction calls take a String. It has
     * no return type, so no response body is decoded.
     */
    @PUT("tester/v1/bug_reproduction_invitations/{invitationId}/decline")
    suspend fun declineReproduction(
        @Path("invitationId") invitationId: Int
    )

    /**
     * If the caller omits limit, limit=15 is sent. A null beforeId leaves before_id out of the
     * query, while a value sends it as a cursor.
     */
    @GET("tester/v1/test_cycles/{test_cycle_id}/chat_messages")
    suspend fun getChatMessages(
        @Path("test_cycle_id") testCycleId: String,
        @Query("limit") limit: Int? = 15,
        @Query("before_id") beforeId: Int?
    ): ChatMessageListResponse

    @POST("tester/v1/test_cycles/{test_cycle_id}/chat_messages")
    suspend fun sendChatMessage(
        @Path("test_cycle_id") id: String,
        @Body request: ChatMessageRequest
    ): ChatMessageResponse

    /**
     * Starts an execution from a user story version id. The submit and cancel calls that follow
     * are addressed by the execution id instead.
     */
    @POST("tester/v1/user_story_versions/{user_story_id}/user_story_version_executions")
    suspend fun startUserStoryTestExecution(
        @Path("user_story_id") userStoryId: String
    ): UpdateUserStoryExecutionResponse

    /**
     * The body parameter comes before the path parameter here; Retrofit matches parameters by
     * annotation, so their order does not change the request.
     */
    @PUT("tester/v1/user_story_version_executions/{user_story_version_execution_id}")
    suspend fun submitUserStory(
        @Body submitUserStory: SubmitUserStoryRequest,
        @Path("user_story_version_execution_id") userStoryVersionExecutionId: String
    ): UpdateUserStoryExecutionResponse

    @PUT("tester/v1/user_story_version_executions/{execution_id}/cancel")
    suspend fun cancelUserStory(
        @Path("execution_id") executionId: String
    ): UpdateUserStoryExecutionResponse

    /**
     * Whatever id is passed fills the user_story_versions segment, the same resource used to start
     * an execution.
     */
    @GET("tester/v1/user_story_versions/{user_story_execution_id}")
    suspend fun getUserStoryDetails(
        @Path("user_story_execution_id") userStoryExecutionId: String
    ): UserStoryDetailsResponse

    /**
     * The only route outside tester/v1; the body is posted to oauth/token and the response is
     * decoded as DoorkeeperTokenResponse.
     */
    @POST("oauth/token")
    suspend fun oauthToken(
        @Body request: OauthTokenRequest
    ): DoorkeeperTokenResponse
}
