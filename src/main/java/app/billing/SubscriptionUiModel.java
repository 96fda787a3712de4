/*
 * Value holder pairing two observable states, a data model and a selection flag, with equals,
 * hashCode and toString all derived from both.
 */
package app.billing;

import androidx.compose.runtime.State;

public final class SubscriptionUiModel {
    public final State dataModel;
    public final State isSelected;

    public SubscriptionUiModel(State dataModel, State isSelected) {
        this.dataModel = dataModel;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionUiModel)) {
            return false;
        }
        SubscriptionUiModel subscriptionUiModel = (SubscriptionUiModel) other;
        // Compares the state holders through their own equals, so whether two models match depends
        // on how State defines equality.
        if (!this.dataModel.equals(subscriptionUiModel.dataModel)) {
            return false;
        }
        return this.isSelected.equals(subscriptionUiModel.isSelected);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix, dataModel's hash times 31 plus isSelected's hash. Both
        // fields must be non-null, since equals and hashCode dereference them.
        return this.isSelected.hashCode() + (this.dataModel.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "SubscriptionUIModel(dataModel=" + this.dataModel + ", isSelected=" + this.isSelected + ")";
    }
}
