package app.gallery.themes;

/**
 * The transitions between two photos, in the order of the theme list's icons. The name is shown
 * in the list, saved as the chosen theme and names the theme's frames folder.
 */
public enum ThemeType {
    Shine,
    Jalousie_BT,
    Jalousie_LR,
    Whole3D_BT,
    Whole3D_TB,
    Whole3D_LR,
    Whole3D_RL,
    Separt_Up,
    Separt_Down,
    Separt_Rotate,
    Separt,
    Roll_Turn_Up,
    Roll_Turn_Down,
    Roll_Turn_Right,
    Roll_Turn_Left,
    Roll2D_BT,
    Roll2D_TB,
    Roll2D_LR,
    Roll2D_RL
}
