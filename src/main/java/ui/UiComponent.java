package ui;

/** A part of a settings screen that a switch can act on. */
public interface UiComponent {
}
