package vista.interfaz.boton;

import excepcion.ExcepcionImagen;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

import vista.interfaz.cuadroTexto.CuadroTextoBordeRedondeado;

/**
 * Clase que representa un boton que contiene imagenes en sus diferentes estados (normal, sobre el cursor, pulsado, desactivado). El area activa del boton coincide con el rectangulo de la imagen ajustado su tamaño
 */
public class BotonImagen extends Boton
{
  /**
   * imagen del boton actualmente seleccionada
   */
  protected PImage imagenActual;
  /**
   * imagen del boton en estado es normal
   */
  protected PImage imagenNormal;
  /**
   * imagen del boton cuando esta resaltada (cursor encima)
   */
  protected PImage imagenResaltado;
  /**
   * imagen del boton cuando el estado es pulsado
   */
  protected PImage imagenPulsado;
  /**
   * imagen del boton cuando ha sido desactivado
   */
  protected PImage imagenDesactivado;
  /**
   * caja rectangular con el texto asociado al boton que se muestra al colocar el cursor encima del boton
   */
  protected CuadroTextoBordeRedondeado cuadroTexto;
  /**
   * Color de fondo del texto cuando el cursor esta sobre el boton
   */
  protected int colorFondoTextoResaltado;
  /**
   * Color de fondo del texto del boton pulsado
   */
  protected int colorFondoTextoPulsado;
  /**
   * Color de fondo del texto cuando desactivado
   */
  protected int colorFondoTextoDesactivado;
  /**
   * Color actual del fondo del texto del boton
   */
  protected int colorFondoTextoActual;
  /**
   * Color del borde usado en el cuadro del texto cuando el cursor del raton esta encima
   */
  protected int colorBordeFondoTextoResaltado;
  /**
   * Color del borde usado en el cuadro del texto cuando el boton ha sido pulsado
   */
  protected int colorBordeFondoTextoPulsado;
  /**
   * Color del borde usado en el cuadro del texto cuando el boton esta desactivado
   */
  protected int colorBordeFondoTextoDesactivado;
  /**
   * Color del borde actual del cuadro del boton
   */
  protected int colorBordeFondoTextoActual;
  
  /**
   * Constructor con las coordenadas del area del boton, rutas de los archivos imagen en cada estado y referencias al PApplet y a la fuente del texto
   * @param miId identificador del boton
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miTextoX coordenada x del punto donde colocar el texto descriptivo, que suele estar en x + ancho del boton o donde mas convenga
   * @param miTextoY coordenada y del punto donde colocar el texto descriptivo, que suele estar baja y (desplazada hacia abajo respecto al valor y) para un mejor ajuste o donde mas convenga
   * @param rutaImagenNormal ruta de acceso a la imagen que se muestra por defecto (estado normal, obligatoria)
   * @param rutaImagenResaltado ruta de acceso a la imagen que se muestra cuando el cursor esta encima
   * @param rutaImagenPulsado ruta de acceso a la imagen que se muestra al pulsar el boton
   * @param rutaImagenDesactivado ruta de acceso a la imagen que se muestra al desactivar el boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   * @throws ExcepcionImagen fallo en la carga de las imagenes, bien por no encontrarse o un formato no valido
   */
  public BotonImagen(String miId, int miX, int miY, int miTextoX, int miTextoY,
                     String rutaImagenNormal, String rutaImagenResaltado, String rutaImagenPulsado, String rutaImagenDesactivado,
                     PApplet miVentana, PFont miFuente)
      throws ExcepcionImagen
  {
    // Width and height are passed as 0 and replaced by the image size below.
    super(miId, miX, miY, 0 ,0, miVentana, miFuente);
    
    // Only the normal image is mandatory, and a null path throws in the else branch. The other
    // three are optional, and the normal image stands in for any whose path is null.
    if(rutaImagenNormal != null)
    {
      // Processing's loadImage returns null instead of throwing when a file cannot be loaded. Each
      // result is therefore checked and turned into ExcepcionImagen.
      imagenNormal = ventana.loadImage(rutaImagenNormal);
      if((imagenNormal == null))
        throw new ExcepcionImagen("No se ha podido cargar la imagen \""+rutaImagenNormal+"\" para el botón normal");
      imagenResaltado = imagenPulsado = imagenDesactivado = imagenNormal;
      
      if(rutaImagenResaltado != null)
      {
        imagenResaltado = ventana.loadImage(rutaImagenResaltado);
        if((imagenResaltado == null))
          throw new ExcepcionImagen("No se ha podido cargar la imagen \""+rutaImagenResaltado+"\" para el botón resaltado");
      }
      if(rutaImagenPulsado != null)
      {
        imagenPulsado = ventana.loadImage(rutaImagenPulsado);
        if((imagenPulsado == null))
          throw new ExcepcionImagen("No se ha podido cargar la imagen \""+rutaImagenPulsado+"\" para el botón pulsado");
      }
      if(rutaImagenDesactivado != null)
      {
        imagenDesactivado = ventana.loadImage(rutaImagenDesactivado);
        if((imagenDesactivado == null))
          throw new ExcepcionImagen("No se ha podido cargar la imagen \""+rutaImagenDesactivado+"\" para el botón desactivado");
      }
      
      fontSize = 11;
      margenLateral = 10;

      // No normal text colors are set. The text box is only drawn while the cursor is over the
      // button, so it starts with the highlighted colors.
      colorTextoResaltado = ventana.color(0, 128, 192);
      colorTextoPulsado = ventana.color(210, 140, 0);
      colorTextoDesactivado = ventana.color(160, 160, 170);

      // The fourth argument is alpha. Values of 70 and 100 out of 255 make the text box
      // translucent.
      colorFondoTextoResaltado = ventana.color(64, 192, 255, 70);
      colorFondoTextoPulsado = ventana.color(220, 160, 64, 70);
      colorFondoTextoDesactivado = ventana.color(180, 180, 190, 70);

      colorBordeFondoTextoResaltado = ventana.color(0, 128, 192, 100);
      colorBordeFondoTextoPulsado = ventana.color(210, 140, 0, 100);
      colorBordeFondoTextoDesactivado = ventana.color(160, 160, 170, 100);

      imagenActual = imagenNormal;
      colorTextoActual = colorTextoResaltado;
      colorFondoTextoActual = colorFondoTextoResaltado;
      colorBordeFondoTextoActual = colorBordeFondoTextoResaltado;

      // The hit area is exactly the normal image's size. setAncho is empty, so this is the only
      // place ancho and alto are set.
      ancho = imagenActual.width;
      alto = imagenActual.height;
      
      textoX = miTextoX;
      textoY = miTextoY;

      // The box gets the position and color values as they are now. Later color changes reach it
      // only through setColores.
      cuadroTexto = new CuadroTextoBordeRedondeado(miId, textoX, textoY, ventana, fuente, fontSize, colorFondoTextoActual, colorBordeFondoTextoActual, colorTextoActual);

      // nombre equals id, and both ajustarNombre methods leave it untouched.
      nombre = id;
    }
    else
      throw new ExcepcionImagen("Debe especificarse obligatoriamente la ruta para la imagen del boton en estado normal (valor null no válido)");
  }

  @Override
  public boolean estaCursorEncima(int cursorX, int cursorY)
  {
    cursorEncima = false;

    // Strict comparisons leave the border pixels outside. With x 100 and ancho 32, only cursorX
    // 101 to 131 counts.
    if(cursorX > x  &&  cursorX < (x + ancho)  &&  cursorY > y  &&  cursorY < (y + alto))
      cursorEncima = true;
    else
      cursorEncima = false;
    
    return cursorEncima;
  }

  @Override
  public void setX(int miX)
  {
    // Only the image moves; textoX, textoY and the text box position are not updated.
    x = miX;
  }

  @Override
  public  void setY(int miY)
  {
    y = miY;
  }
  
  @Override
  public void setAncho(int miAncho)
  {
    //vacio: el ancho lo determina la imagen cargada
  }
  
  /**
   * Modifica la posicion donde se pintara el texto
   * @param miX coordenada x desde la que se mostrara el texto
   * @param miY coordenada y del texto
   */
  public void setPosicionTexto(int miX, int miY)
  {
    // cuadroTexto received textoX and textoY as int values when it was built, so it is moved too.
    textoX = miX;
    textoY = miY;
    cuadroTexto.setX(miX);
    cuadroTexto.setY(miY);
  }
  
  /**
   * Optativo. Modifica el identificador del boton y etiqueta que lo identifica
   * @param miId nuevo identificador para este boton
   */
  @Override
  public void setId(String miId)
  {
    // The text box shows the new id, but nombre keeps the old value.
    super.setId(miId);

    cuadroTexto.setTexto(miId);
  }

  @Override
  public void ajustarNombre()
  {
    //No se ajusta el cuadro de texto del boton. En este caso el nombre del boton es su id y no se recorta
    //se declara y vacia por ser redefinición de la misma clase padre Boton
  }

  @Override
  public void ajustarNombre(String label)
  {
    //No se ajusta el cuadro de texto del boton. En este caso el nombre del boton es su id y no se recorta
    //se declara y vacia por ser redefinición de la misma clase padre Boton
  }

  /**
   * Desactiva el boton e impide comprobar si el cursor esta encima, ademas de pintarlo con la imagen indicada fijada en su creacion
   */
  @Override
  public void desactivar()
  {
    // This does not call the base version, so the inherited background and border color fields are
    // not touched. pulsado is kept as it was.
    activacion = false;

    colorTextoActual = colorTextoDesactivado;
    colorFondoTextoActual = colorFondoTextoDesactivado;
    colorBordeFondoTextoActual = colorBordeFondoTextoDesactivado;

    cuadroTexto.setColores(colorFondoTextoActual, colorBordeFondoTextoActual, colorTextoActual);

    imagenActual = imagenDesactivado;
  }

  /**
   * Impide comprobar si el cursor esta encima del boton pulsado, ademas de pintarlo con la imagen indicada fijada en su creacion
   */
  @Override
  public void pulsar()
  {
    pulsado = true;

    colorTextoActual = colorTextoPulsado;
    colorFondoTextoActual = colorFondoTextoPulsado;
    colorBordeFondoTextoActual = colorBordeFondoTextoPulsado;

    cuadroTexto.setColores(colorFondoTextoActual, colorBordeFondoTextoActual, colorTextoActual);

    imagenActual = imagenPulsado;
  }

  /**
   * Determina el color actual y la imagen que se muestra segun se mueve el raton por encima del boton
   * @param cursorX coordenada x del raton
   * @param cursorY coordenada y del raton
   */
  @Override
  public void actualizar(int cursorX, int cursorY)
  {
    //comprobar si el cursor del raton esta sobre el area clicable
    if(estaCursorEncima(cursorX, cursorY))
    {
      if(activacion && !pulsado)
      {
        // Highlighted colors are pushed to the box again because pulsar or desactivar may have
        // changed them.
        imagenActual = imagenResaltado;

        colorTextoActual = colorTextoResaltado;
        colorFondoTextoActual = colorFondoTextoResaltado;
        colorBordeFondoTextoActual = colorBordeFondoTextoResaltado;

        cuadroTexto.setColores(colorFondoTextoActual, colorBordeFondoTextoActual, colorTextoActual);
      }
    }
    else
    {
      if (activacion && !pulsado)
      {
        // Leaving only restores the normal image. The box colors are left as they are, since the
        // box is hidden while the cursor is outside.
        imagenActual = imagenNormal;
      }
    }
  }

  @Override
  public void dibujar()
  {
    ventana.image(imagenActual, x, y);
    // cursorEncima is the value stored by the last estaCursorEncima call, not a fresh check.
    if(cursorEncima)
      cuadroTexto.dibujar();
  }
}
