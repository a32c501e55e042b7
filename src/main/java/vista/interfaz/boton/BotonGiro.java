package vista.interfaz.boton;

import excepcion.ExcepcionImagen;

import processing.core.PApplet;
import processing.core.PFont;

import vista.representacionGrafo.Coordenada;

/**
 * Clase que representa un boton con forma circular (area activa circular alrededor de x, y) con imagen giratoria
 */
public class BotonGiro extends BotonImagen
{
  private Coordenada coord;
  private int radio;
  
  /**
   * Constructor con las coordenadas del area del boton, rutas de los archivos imagen en cada estado y referencias al PApplet y a la fuente del texto
   * @param miId identificador del boton
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miTextoX coordenada x del punto donde colocar el texto descriptivo, que suele estar en x + ancho del boton o donde mas convenga
   * @param miTextoY coordenada y del punto donde colocar el texto descriptivo, que suele estar baja y (desplazada hacia abajo respecto al valor y) para un mejor ajuste o donde mas convenga
   * @param centroGiroX coordenada x del centro de giro de la imagen dentro de esta ventana
   * @param centroGiroY coordenada y del centro de giro de la imagen dentro de esta ventana
   * @param rutaImagenNormal ruta de acceso a la imagen que se muestra por defecto (estado normal, obligatoria)
   * @param rutaImagenResaltado ruta de acceso a la imagen que se muestra cuando el cursor esta encima
   * @param rutaImagenPulsado ruta de acceso a la imagen que se muestra al pulsar el boton
   * @param rutaImagenDesactivado ruta de acceso a la imagen que se muestra al desactivar el boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   * @throws ExcepcionImagen fallo en la carga de las imagenes, bien por no encontrarse o un formato no valido
   */
  public BotonGiro(String miId, int miX, int miY, int miTextoX, int miTextoY, int centroGiroX, int centroGiroY,
                   String rutaImagenNormal, String rutaImagenResaltado, String rutaImagenPulsado, String rutaImagenDesactivado,
                   PApplet miVentana, PFont miFuente)
      throws ExcepcionImagen
  {
    super(miId, miX, miY, miTextoX, miTextoY, rutaImagenNormal, rutaImagenResaltado, rutaImagenPulsado, rutaImagenDesactivado, miVentana, miFuente);
    
    coord = new Coordenada(miX, miY, centroGiroX, centroGiroY);
    // alto comes from the normal image height set in BotonImagen, so a 40-pixel-high image gives a
    // radius of 20. The width is not used.
    radio = alto / 2;
  }
  
  @Override
  public boolean estaCursorEncima(int cursorX, int cursorY)
  {
    cursorEncima = false;

    // Here x and y are the centre of the circle, not a corner. The test is strict: with radio 20,
    // a cursor 12 and 16 pixels away is at distance 20 and counts as outside.
    float distX = x - cursorX;
    float distY = y - cursorY;
    if(Math.sqrt(distX * distX + distY * distY) < radio)
      cursorEncima = true;
    else
      cursorEncima = false;

    return cursorEncima;
  }

  /**
   * Position is set only through setAngulo, so values passed to setX, setY and
   * incrementarPosicionY are ignored.
   */
  @Override
  public void setX(int miX)
  {
    //modificado en setAngulo()
  }

  @Override
  public void setY(int miY)
  {
    //modificado en setAngulo()
  }
  
  @Override
  public void incrementarPosicionY(int miY)
  {
    //modificado en setAngulo()
  }

  /**
   * Dado que el boton gira, el estado se da con el angulo en radianes y aqui ser modifican los valores x e y reales de la posicion
   * @param miAngulo angulo actual del boton en el circulo (en radianes)
   */
  public void setAngulo(float miAngulo)
  {
    // x and y are replaced with whatever coord reports for this angle, discarding any earlier
    // change to them.
    coord.setAngulo(miAngulo);
    
    x = coord.getX();
    y = coord.getY();
  }
  
  @Override
  public void dibujar()
  {
    // Shifting by radio on both axes draws the image centred on x, y, matching the circular hit
    // test.
    ventana.image(imagenActual, x - radio, y - radio);
    if(cursorEncima)
      cuadroTexto.dibujar();
  }
}
