package com.ralrivex.TrebleShot.localad;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start screen, which every path of the splash opens.
 */
public class StartActivity extends AppCompatActivity {
}
