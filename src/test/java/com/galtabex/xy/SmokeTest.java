package com.galtabex.xy;

import static org.junit.Assert.assertNotNull;

import com.galtabex.xy.ui.activity.MainActivity;

import org.junit.Test;

public class SmokeTest extends AppTestCase {
    @Test
    public void mainOpensForLoggedInUser() throws Exception {
        String phone = newPhone();
        login(phone);
        MainActivity main = launch(MainActivity.class);
        System.out.println("MAIN: " + allText(main.getWindow().getDecorView()));
        assertNotNull(main);
    }
}
