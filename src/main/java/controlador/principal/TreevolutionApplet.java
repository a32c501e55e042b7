package controlador.principal;

import processing.core.PApplet;
import processing.core.PFont;

/*
 * Sketch de Processing que dibuja los árboles del tiempo. TreevolutionPanel lo crea,
 * lo inicia con init() y le da su tamaño con size(); la disposición de la ventana se
 * calcula siempre a partir de width y height, que cambian al redimensionar.
 */
public class TreevolutionApplet extends PApplet {

  private static final long serialVersionUID = 1L;

  /** Fuente de todos los textos de la ventana */
  PFont fuente;

  public void setup() {
    fuente = createFont("SansSerif", 12);
  }

  public void draw() {
    background(255);
  }
}
