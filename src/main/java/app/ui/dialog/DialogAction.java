/*
 * Turns an integer action code into one state change on a ScreenViewModel, so a single Function0
 * class can serve as the callback for many menu, detail and dialog events. The code is fixed at
 * construction, and each invoke applies it again and returns Unit.
 */
package app.ui.dialog;

import app.featureflags.ScreenViewModel;

import app.model.AppMode;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DialogAction implements Function0<Unit> {
    public final int action;
    public final ScreenViewModel viewModel;

    public DialogAction(ScreenViewModel screenViewModel, int action) {
        this.action = action;
        this.viewModel = screenViewModel;
    }

    @Override
    public final Unit invoke() {
        // Codes 2, 4 to 8 and 10 only switch the screen through setScreen; codes 0, 1, 3, 9 and 11
        // change panel or dialog flags.
        switch (this.action) {
            case 0:
                // Clearing loadingFlag hides the dialog, since Dialog draws it only while this
                // flag is true; Dialog passes code 0 as its dismiss callback.
                this.viewModel.loadingFlag.setValue(Boolean.FALSE);
                break;
            case 1:
                this.viewModel.hideMenu();
                break;
            case 2:
                this.viewModel.setScreen(AppMode.SETTINGS);
                break;
            case 3:
                ScreenViewModel screenViewModel = this.viewModel;
                screenViewModel.menuOpen.setValue(Boolean.FALSE);
                screenViewModel.detailsOpen.setValue(Boolean.FALSE);
                break;
            case 4:
                this.viewModel.setScreen(AppMode.ACTIVITY);
                break;
            case 5:
                this.viewModel.setScreen(AppMode.CAR_OVERVIEW);
                break;
            case 6:
                this.viewModel.setScreen(AppMode.UPCOMING_TOURS);
                break;
            case 7:
                this.viewModel.setScreen(AppMode.SHIFT);
                break;
            case 8:
                this.viewModel.setScreen(AppMode.MESSAGES);
                break;
            case 9:
                ScreenViewModel detailsModel = this.viewModel;
                detailsModel.menuOpen.setValue(Boolean.FALSE);
                // Closes the menu first, then flips detailsOpen, so the two panels are not left
                // open together.
                detailsModel.detailsOpen.setValue(Boolean.valueOf(!((Boolean) detailsModel.detailsOpen.getValue()).booleanValue()));
                break;
            case 10:
                this.viewModel.setScreen(AppMode.MAIN);
                break;
            case 11:
                this.viewModel.hideDetails();
                break;
            // Any other code, such as 12 or -1, closes details and flips menuOpen.
            default:
                ScreenViewModel menuModel = this.viewModel;
                menuModel.detailsOpen.setValue(Boolean.FALSE);
                menuModel.menuOpen.setValue(Boolean.valueOf(!((Boolean) menuModel.menuOpen.getValue()).booleanValue()));
                break;
        }
        return Unit.INSTANCE;
    }
}
