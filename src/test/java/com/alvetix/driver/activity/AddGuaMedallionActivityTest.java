package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetix.driver.ServerTest;

import org.junit.Test;

public class AddGuaMedallionActivityTest extends ServerTest {

    @Test
    public void showsItsLayout() {
        AddGuaMedallionActivity screen = launch(AddGuaMedallionActivity.class, null);
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("挂车证件", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
