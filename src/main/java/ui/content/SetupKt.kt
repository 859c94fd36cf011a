/*
 * Shows a setup screen where a configuration code is typed in, and hands that code to
 * onBcryptButtonPress when OK is pressed. The password text and the fetching flag live in
 * remembered Compose state; each keystroke updates both, and fetching both enables the button and
 * clears the field's error look. onBcryptButtonPress then runs its steps in order inside a
 * view-model coroutine: refresh the code, store the setup flag, start BootstrapActivity, and
 * finish the current activity.
 */
package ui.content

import android.app.Activity
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.misc.clipRounded
import app.theme2.AppTheme
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.featureflags.refreshConfigCode
import app.model.AppSetup
import app.permissions.AppState
import eu.calvelio.taxi_tablet.BootstrapActivity
import kotlinx.coroutines.launch

@Composable
public fun Setup() {
  // The cast throws a ClassCastException if the composition's context is not an Activity, so this
  // screen must be hosted directly in one.
  val activity = LocalContext.current as Activity

  var password by remember { mutableStateOf("") }
  var fetching by remember { mutableStateOf(false) }
  // The lambda is remembered with no keys, so the same instance is passed to the TextField on
  // every recomposition; it writes through the state delegates, so no key is needed.
  val onValueChange: (String) -> Unit = remember {
    { newValue ->
      password = newValue
      // Whitespace-only input counts as empty: typing "  " sets fetching to false, which keeps OK
      // disabled and the field marked as an error.
      fetching = newValue.isNotBlank()
    }
  }
  // The lambda is keyed only on activity, yet it still sends the latest text, because reading
  // password goes through the state delegate when the button is clicked.
  val bcryptTest = remember(activity) { { onBcryptButtonPress(password, activity) } }

  Column(
    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Title
    Box(Modifier.wrapContentSize().align(Alignment.CenterHorizontally)) {
      BasicText(
        text = "Taxi Tablet Opsætning",
        modifier = Modifier.align(Alignment.TopCenter),
        style = AppTheme.textStyles.title
      )
    }
    
    Box(Modifier.wrapContentSize()) {
      BasicText(
        text = "Indtast Konfiguration:",
        modifier = Modifier.align(Alignment.TopCenter),
        style = TextStyle(
          color = Color.White,
          fontSize = 30.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = AppTheme.fontFamily
        )
      )
    }

    // Password input
    Box(Modifier.wrapContentSize().align(Alignment.CenterHorizontally)) {
      TextField(
        value = password, 
        onValueChange = onValueChange, 
        modifier = Modifier.width(200.dp).clipRounded(12.dp),
        textStyle = TextStyle(fontSize = 24.sp),
        leadingIcon = { Icon(Icons.Default.Lock, "Advarsel") },
        isError = !fetching,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
      )
    }

    // Confirm button
    Box(modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)) {
      // The disabled content colour is the same gray as the disabled container, so the "OK" label
      // blends into the button until something non-blank is typed.
      Button(
        onClick = bcryptTest, 
        modifier = Modifier.border(1.dp, Color.Black, RoundedCornerShape(12.dp)),
        enabled = fetching,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
          containerColor = Color(0xFF0F4EA6),
          contentColor = Color.White,
          disabledContainerColor = Color.Gray,
          disabledContentColor = Color.Gray)
      ) {
        Text("OK")
      }
    }
  }
}

/**
 * Stores the entered configuration code, marks the tablet as set up (AppSetup) and runs the
 * start-up again, which now goes on past the configuration check.
 */
fun onBcryptButtonPress(code: String, activity: Activity) {
  val settings = AppState.getBluetoothViewModel()
  // The steps run one after another in the coroutine, so if refreshConfigCode throws, the setup
  // flag is not stored and no activity switch happens.
  settings.viewModelScope.launch {
    // Surrounding whitespace is stripped before use, so " abc " is sent as "abc".
    refreshConfigCode(settings, code.trim())
    settings.repository.set(AppSetup.DEFAULT, true)
    // The next activity is started before this one calls finish, so the app moves straight into
    // the restarted start-up.
    activity.startActivity(Intent(activity, BootstrapActivity::class.java))
    activity.finish()
  }
}
