/*
 * Builds the screen for editing a user's profile. ModifyUserInfoRoute observes the view model's
 * profile, triggers a one-time load, and hands the resulting UserProfile to ModifyUserInfoScreen.
 * That screen collects each of the profile's state flows and renders a top bar, three sections and
 * a guide. Field edits go straight back into the UserProfile through its setters, so that object
 * holds the editable state every section shares, while save and nickname verification are routed
 * to the view model. Password change, the birth year popup and personal color help are callbacks
 * supplied by the caller.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.UserProfile
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.mypage.MyInformationModifyGuide
import kr.co.valrazo.designsystem.extentions.dpToSp
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp

@Composable
fun ModifyUserInfoRoute(
        viewModel: MyPageViewModel = hiltViewModel(),
        onChangePassword: () -> Unit = {},
        showBirthYearPopup: (Int?, ((Int?) -> Unit)) -> Unit = {_,_->},
        onBackClick: () -> Unit = {},
        showPersonalColorHelp: () -> Unit = {}
) {
    // observeAsState yields null until the LiveData first emits, so the screen body is not
    // composed before a profile exists.
    val profile by viewModel
            .profileStateView
            .observeAsState()

    // While the profile is null only the LaunchedEffect below runs; once it emits, the screen is
    // composed with that instance.
    profile?.let {
        // The nickname verification lambda ignores the typed string and passes the current profile
        // object to updateUserProfile instead.
        ModifyUserInfoScreen(
                userProfile = it,
                onBackClick = onBackClick,
                onSaveClick = viewModel::handleCurrentResult,
                onVerifyNickName = { _ ->
                    viewModel.updateUserProfile(it)
                },
                onChangePassword = onChangePassword,
                showBirthYearPopup = showBirthYearPopup,
                showPersonalColorHelp = showPersonalColorHelp
        )
    }

    // Keyed on Unit, so these calls run once when the route enters composition, not on each
    // recomposition, and loadProfile is called before updateMarketingSkipState in the same
    // coroutine.
    LaunchedEffect(Unit) {
        viewModel.loadProfile()
        viewModel.updateMarketingSkipState()
    }
}

/**
 * Holds no state of its own: every displayed value comes from userProfile's flows and every edit
 * is written back through its setters.
 */
@Composable
fun ModifyUserInfoScreen(
        userProfile: UserProfile,
        onBackClick: () -> Unit = {},
        onSaveClick: () -> Unit = {},
        onVerifyNickName: (String) -> Unit = {},
        onChangePassword: () -> Unit = {},
        showBirthYearPopup: (Int?,(Int?) -> Unit) -> Unit = { _, _-> },
        showPersonalColorHelp: () -> Unit = {}
) {

    // 기본 정보
    val nickName by userProfile.nicknameFlow.collectAsState()
    // Each collectAsState subscribes to a flow, so any setter call on userProfile triggers a
    // recomposition with the new value.
    val nickNameVerifyText by userProfile.verifyResultFlow.collectAsState()
    val gender by userProfile.selectedCategoryFlow.collectAsState()
    val birthYear by userProfile.ageFlow.collectAsState()
    // The generically named flows are mapped to UI meanings here, e.g. agreedFlow drives the
    // has-baby toggle and ageFlow the birth year.
    val hasBaby by userProfile.agreedFlow.collectAsState()

    // 피부 정보
    val skinType by userProfile.firstSelectionFlow.collectAsState()
    val skinConcern by userProfile.secondSelectionFlow.collectAsState()
    val personalColor by userProfile.thirdSelectionFlow.collectAsState()

    //기타정보
    val hairConcern by userProfile.fourthSelectionFlow.collectAsState()
    val healthConcern by userProfile.fifthSelectionFlow.collectAsState()

    // The top bar stays fixed while only the Column beneath it scrolls.
    Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopBar(onBackClick = onBackClick, onSaveClick = onSaveClick)
            }
    ) {
        // verticalScroll lets the three sections and the guide exceed the screen height.
        Column(
                modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
        ) {

            // The nickname hint depends on the verify result: Description uses its text and color
            // as given, Fail resolves both from resource ids, and VerifySuccess shows empty text.
            // canBabyAppear is recomputed from the current birthYear on every recomposition.
            DefaultInformation(
                    email = userProfile.myInfoDisplayName,
                    nickName = nickName,
                    description = when (val verifyResult = nickNameVerifyText) {
                        is UserProfile.VerifyResult.Description -> NickNameDescription(
                                verifyResult.description,
                                verifyResult.color
                        )
                        is UserProfile.VerifyResult.Fail -> NickNameDescription(
                                stringResource(id = verifyResult.description),
                                colorResource(
                                        id = verifyResult.color
                                )
                        )
                        // An empty description leaves no message under the nickname field; its
                        // color falls back to NickNameDescription's default.
                        UserProfile.VerifyResult.VerifySuccess -> NickNameDescription("")
                    },
                    hasPassword = userProfile.isEmailLogin,
                    genderType = gender,
                    birthYear = birthYear,
                    hasBaby = hasBaby,
                    canBabyAppear = userProfile.isAdultAge(birthYear),
                    canCheckNickname = userProfile.isNicknameChanged(),
                    onNickNameTextChanged = {
                        userProfile.setNickname(it, true)
                    },
                    onVerifyNickName = onVerifyNickName,
                    onChangePassword = onChangePassword,
                    onGenderTypeChanged = {
                        userProfile.setSelectedCategory(it)
                    },
                    showBirthYear = {
                        showBirthYearPopup(birthYear, userProfile::setAge)
                    },
                    onHasBabyChanged = {
                        userProfile.setAgreed(it)
                    }
            )

            Spacer(modifier = Modifier.size(20.dp))

            // Setters are passed as method references, so a click writes straight into the
            // profile, and the matching flow then recomposes this section with the new selection.
            SkinInformation(
                    skinType = skinType,
                    skinConcerned = skinConcern,
                    personalColor = personalColor,
                    onSkinTypeClick = userProfile::setFirstSelection,
                    onSkinConcernedClick = userProfile::setSecondSelection,
                    onPersonalColorClick = userProfile::setThirdSelection,
                    showPersonalColorHelp = showPersonalColorHelp
            )

            Spacer(modifier = Modifier.size(20.dp))

            // Hair and health concerns follow the same pattern, bound to the fourth and fifth
            // selection flows.
            EtcInformation(
                    hairConcerned = hairConcern,
                    healthConcerned = healthConcern,
                    onHairConcernedClick = userProfile::setFourthSelection,
                    onHealthConcernedClick = userProfile::setFifthSelection
            )

            Spacer(modifier = Modifier.size(20.dp))

            // The guide sits last inside the scrolling column, so it appears only after scrolling
            // past all sections.
            MyInformationModifyGuide()
        }
    }
}

/**
 * Lays out, from left to right, a back icon, a title taking the remaining width and a save label,
 * with equal 10dp margins at both ends.
 */
@Composable
fun TopBar(
        modifier: Modifier = Modifier,
        onBackClick: () -> Unit = {},
        onSaveClick: () -> Unit = {},
) {
    // The fixed 56dp height with CenterVertically centers the 24dp-high items inside the bar.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(color = Color.White)
                    .testTag("toolbar_wrapper"),
            verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(
                modifier = Modifier.size(10.dp)
        )

        // clickable comes before padding, so the touch area covers the padding too: 24dp icon plus
        // 10dp on each side gives a 44dp square target.
        Image(
                painter = painterResource(id = DrawableRes.ic_back),
                contentDescription = "",
                modifier = Modifier
                        .clickable(onClick = onBackClick)
                        .padding(10.dp)
                        .size(24.dp),
        )
        // weight(1f) stretches the title across the space between icon and save label, so
        // TextAlign.Center centers it within that gap rather than across the whole bar.
        Text(
                text = stringResource(id = StringRes.fix_myinfo),
                modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .height(24.dp)
                        .weight(1f),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default,
                fontSize = 16.dpToSp(),
                color = colorResource(ColorRes.black),
                lineHeight = 24.dpToSp(),
                letterSpacing = (-0.1).fixedSpacingSp(),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )

        // sizeIn guarantees at least 34x24dp for the save label even when the text is shorter, and
        // because clickable is applied first, the whole sized area responds to taps.
        Text(
                text = stringResource(id = StringRes.save),
                modifier = Modifier
                        .clickable(onClick = onSaveClick)
                        .sizeIn(minWidth = 34.dp, minHeight = 24.dp),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontSize = 15.dpToSp(),
                fontFamily = FontFamily.Default,
                color = colorResource(id = ColorRes.gray3),
                lineHeight = 23.dpToSp(),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        // Mirrors the leading spacer so the save label keeps the same 10dp inset as the back icon.
        Spacer(
                modifier = Modifier.size(10.dp)
        )
    }
}
