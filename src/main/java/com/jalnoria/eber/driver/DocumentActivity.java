package com.jalnoria.eber.driver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Named by the document adapters only as their log tag; no screen starts it.
 */
public class DocumentActivity extends AppCompatActivity {
}
