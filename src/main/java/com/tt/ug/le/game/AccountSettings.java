/*
 * The settings the library starts the account SDK with; the SDK's defaults serve it, so it sets
 * none.
 */
package com.tt.ug.le.game;

public final class AccountSettings {
}
