package com.seltanex.soltefen.repository.server.model;

/**
 * The VIP state the server sends with the hints: no_view hides the baby's album until it is
 * renewed; delete_dialog asks to show the data-removal notice.
 */
public class VipSwitch {
    public boolean no_view;
    public boolean delete_dialog;
}
