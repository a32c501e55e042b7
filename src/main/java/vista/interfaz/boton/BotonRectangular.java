package vista.interfaz.boton;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.utilidades.ParametrosFuente;

/**
 * Clase que representa un boton con forma rectangular (incluido el area activa)
 */
public class BotonRectangular extends Boton
{
  /**
   * Constructor con las coordenadas del area del boton en la ventana referencias al PApplet y a la fuente del texto
   * @param miId identificador del boton
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miAncho tamaio de ancho del boton
   * @param miAlto tamaio de alto del boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   */
  public BotonRectangular(String miId, int miX, int miY, int miAncho, int miAlto, PApplet miVentana, PFont miFuente)
  {
    // Both constructors repeat the same setup, so a change to sizes or colors has to be made in
    // both.
    super(miId, miX, miY, miAncho, miAlto, miVentana, miFuente);
    
    // fontSize depends on alto: an alto of 30 gives 15.
    fontSize = alto / 2;
    margenLateral = 10;
    colorFondoNormal = ventana.color(0, 192, 255, 50);
    colorFondoResaltado = ventana.color(0, 192, 255, 130);
    colorFondoPulsado = ventana.color(255, 192, 0, 180);
    colorFondoDesactivado = ventana.color(0, 192, 255, 30);
    colorBordeNormal = ventana.color(0, 170, 235, 200);
    colorBordeResaltado = ventana.color(0, 160, 192, 200);
    colorBordePulsado = ventana.color(0, 160, 192, 200);
    colorBordeDesactivado = ventana.color(0, 192, 255, 100);
    colorTextoNormal = ventana.color(96, 96, 128);
    colorTextoResaltado = ventana.color(32, 32, 96);
    colorTextoPulsado = ventana.color(64, 0, 0);
    colorTextoDesactivado = ventana.color(96, 96, 128, 100);
    colorFondoActual = colorFondoNormal;
    colorBordeActual = colorBordeNormal;
    colorTextoActual = colorTextoNormal;

    textoX = x + margenLateral;
    // textoY is the text baseline at 65% of the height, truncated. For example, y 0 and alto 30
    // give 19.
    textoY = y + (int)(0.65 * alto);
    
    // This runs last because trimming uses ancho, margenLateral, fuente and fontSize, all set
    // above.
    ajustarNombre();
  }

  /**
   * Constructor con las coordenadas del area del boton en la ventana, referencias al PApplet, a la fuente del texto y etiqueta con el nombre
   * @param miId identificador del boton
   * @param name nombre mostrado para este boton, también conocido como descripcion
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miAncho tamaio de ancho del boton
   * @param miAlto tamaio de alto del boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   */
  public BotonRectangular(String miId, String name, int miX, int miY, int miAncho, int miAlto, PApplet miVentana, PFont miFuente)
  {
    super(miId, name, miX, miY, miAncho, miAlto, miVentana, miFuente);
    
    fontSize = alto / 2;
    margenLateral = 10;
    colorFondoNormal = ventana.color(0, 192, 255, 50);
    colorFondoResaltado = ventana.color(0, 192, 255, 130);
    colorFondoPulsado = ventana.color(255, 192, 0, 180);
    colorFondoDesactivado = ventana.color(0, 192, 255, 30);
    colorBordeNormal = ventana.color(0, 170, 235, 200);
    colorBordeResaltado = ventana.color(0, 160, 192, 200);
    colorBordePulsado = ventana.color(0, 160, 192, 200);
    colorBordeDesactivado = ventana.color(0, 192, 255, 100);
    colorTextoNormal = ventana.color(96, 96, 128);
    colorTextoResaltado = ventana.color(32, 32, 96);
    colorTextoPulsado = ventana.color(64, 0, 0);
    colorTextoDesactivado = ventana.color(96, 96, 128, 100);
    colorFondoActual = colorFondoNormal;
    colorBordeActual = colorBordeNormal;
    colorTextoActual = colorTextoNormal;

    textoX = x + margenLateral;
    textoY = y + (int)(0.65 * alto);
    
    ajustarNombre(name);
  }

  @Override
  public boolean estaCursorEncima(int cursorX, int cursorY)
  {
    cursorEncima = false;
    
    if(cursorX > x  &&  cursorX < (x + ancho)  &&  cursorY > y  &&  cursorY < (y + alto))
      cursorEncima = true;
    else
      cursorEncima = false;
    
    return cursorEncima;
  }

  @Override
  public void setX(int miX)
  {
    x = miX;
    
    textoX = x + margenLateral;
  }

  @Override
  public void setY(int miY)
  {
    y = miY;
    
    textoY = y + (int)(0.65 * alto);
  }
  
  @Override
  public void setAncho(int miAncho)
  {
    // ancho never drops below margenLateral, which is 10. The label is not trimmed again here, so
    // call ajustarNombre afterwards.
    if(miAncho < margenLateral)
      miAncho = margenLateral;
    ancho = miAncho;
  }
  
  @Override
  public void ajustarNombre()
  {
    //comprobar que el nombre cabe en el boton
    int anchoMaxTexto = ancho - 2 * margenLateral;
    // Room for text is the width minus a margin on each side, so an ancho of 120 leaves 100
    // pixels. The trimmed text replaces nombre, so widening the button later cannot bring back the
    // cut part.
    nombre = ParametrosFuente.recortarTexto(nombre, fuente, fontSize, anchoMaxTexto);
  }

  @Override
  public void ajustarNombre(String label)
  {
    //comprobar que el nombre cabe en el boton
    int anchoMaxTexto = ancho - 2 * margenLateral;
    nombre = ParametrosFuente.recortarTexto(label, fuente, fontSize, anchoMaxTexto);
  }
  
  @Override
  public void dibujar()
  {
    // Stroke, fill and font are set on every draw because Processing keeps them as shared sketch
    // state that other drawing may have changed.
    ventana.strokeWeight(3.0f);
    ventana.stroke(colorBordeActual);
    ventana.fill(colorFondoActual);
    ventana.rect(x, y, ancho, alto);

    ventana.textFont(fuente, fontSize);
    ventana.fill(colorTextoActual);
    ventana.text(nombre, textoX, textoY);
  }
}
