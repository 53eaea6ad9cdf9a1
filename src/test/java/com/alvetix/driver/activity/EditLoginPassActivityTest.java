/*
 * Drives the password-change form through its checks in order: each tap on next with a missing or
 * mismatched field shows that field's toast, and the success toast shows only once all three
 * fields pass.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertEquals;

import com.alvetix.driver.R;
import com.alvetix.driver.ServerTest;

import org.junit.Test;

public class EditLoginPassActivityTest extends ServerTest {

    @Test
    public void fieldsAreCheckedInOrderBeforeTheSuccessMessage() {
        EditLoginPassActivity edit = launch(EditLoginPassActivity.class, null);
        click(edit, R.id.tvEditLoginPassNext);
        assertEquals(edit.getString(R.string.edit_oldpass_text), toast());
        edit.edit_old_pass.setText("123456");
        click(edit, R.id.tvEditLoginPassNext);
        assertEquals(edit.getString(R.string.edit_newpass_text), toast());
        edit.edit_new_pass.setText("abc12345");
        // A confirmation of only spaces counts as empty, so the missing-confirmation message
        // appears before the two entries are ever compared.
        edit.edit_confirm_new_pass.setText("  ");
        click(edit, R.id.tvEditLoginPassNext);
        assertEquals(edit.getString(R.string.edit_confirmpass_text), toast());
        edit.edit_confirm_new_pass.setText("abc12346");
        click(edit, R.id.tvEditLoginPassNext);
        assertEquals(edit.getString(R.string.pass_unlike_text), toast());
        // Surrounding spaces do not matter here: " abc12345 " matches the new password "abc12345"
        // and the save succeeds.
        edit.edit_confirm_new_pass.setText(" abc12345 ");
        click(edit, R.id.tvEditLoginPassNext);
        assertEquals(edit.getString(R.string.edit_successful_text), toast());
    }
}
