/*
 * Draws a single-line, 40dp search field whose text, focus look and callbacks all come from a
 * SearchBarState2. The field reads the query and focus flag from the state's flow and writes back
 * only through the state's methods. Text edits go to onSearchValueChange, focus changes go to
 * onFocusChanged, and the keyboard Search key goes to onSearchStarted with the current focus
 * manager.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.valtatix.appkit.ui.theme.AppKitTheme

public object SearchInputs {

    @JvmStatic
    @Composable
    fun SearchInput(
        searchState: SearchBarState2,
        isModal: Boolean
    ) {
        // remember keeps one FocusRequester across recompositions, so focusRequester always
        // receives the same instance.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // collectAsState recomposes the field whenever stateFlow emits a new query or focus value.
        val uiState = searchState.stateFlow.collectAsState()
        val borderColor: Color
        val backgroundColor: Color
        // When focused, the field gets an accent border over the 05 glass fill. When unfocused,
        // border and fill both use the 10 glass color, so the border blends into the fill.
        if (searchState.stateFlow.value.isFocused) {
            borderColor = AppKitTheme.colors.accent100
            backgroundColor = AppKitTheme.colors.grayGlassAlpha05
        } else {
            borderColor = AppKitTheme.colors.grayGlassAlpha10
            backgroundColor = AppKitTheme.colors.grayGlassAlpha10
        }
        val searchQuery = uiState.value.searchValue

        // In the decoration box, both the back and clear buttons call onCancelSearch, so they
        // behave the same. The Cancel label is passed in as a fixed string.
        BasicTextField(
            value = searchQuery,
            onValueChange = searchState::onSearchValueChange,
            modifier = Modifier
                .height(40.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .onFocusChanged { searchState.onFocusChanged(it) }
                .focusRequester(focusRequester),
            textStyle = AppKitTheme.typo.small600
                .copy(color = AppKitTheme.colors.foreground.color100),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                searchState.onSearchStarted(focusManager)
            }),
            cursorBrush = SolidColor(AppKitTheme.colors.accent100),
            decorationBox = { innerTextField ->
                SearchField(
                    innerTextField = innerTextField,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    isFocused = uiState.value.isFocused,
                    onClickBack = { searchState.onCancelSearch() },
                    onClickClear = { searchState.onCancelSearch() },
                    cancelText = "Cancel"
                )
            },
            singleLine = true
        )
    }
}
