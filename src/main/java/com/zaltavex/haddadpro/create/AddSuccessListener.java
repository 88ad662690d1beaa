package com.zaltavex.haddadpro.create;

import androidx.appcompat.app.b_2;

import c.c.b.b.j.f_2;

import com.zaltavex.haddadpro.launcher.ItemMnD;

class AddSuccessListener implements f_2<Void> {
    final MultiAdhkarHome.AddItemListener page;
    final ItemMnD item;

    AddSuccessListener(MultiAdhkarHome.AddItemListener page, ItemMnD item) {
        this.page = page;
        this.item = item;
    }

    /**
     * After a successful add, shows a toast and then offers three choices: save as active, save as
     * draft, or cancel. Cancel has no listener, so it does nothing beyond the dialog itself.
     */
    @Override
    public void b(Void aVoid) {
        page.home.helper.showLongToast("Added Successfully \u2714\u2714\u2714\ud83d\ude0e");
        new b_2.a_2(page.home.context).t("update downloads??")
                .q("As Active", new SaveAsActiveListener(this))
                .l("Cancel", null)
                .m("As draft", new SaveAsDraftListener(this))
                .a()
                .show();
    }
}
