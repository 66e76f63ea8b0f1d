package com.s9h.stariptv9;

import androidx.appcompat.app.AppCompatActivity;

public class AcountInfoActivity extends AppCompatActivity {
}
