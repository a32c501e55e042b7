package vista.interfaz.boton;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Clase abstracta que representa un boton con diferentes estados (normal, sobre el cursor, pulsado, desactivado) con una identificacion.
 * Existe una area rectangular protipica para calcular si el cursor esta encima del boton o no. No es necesario que esta area sea rectangular (cada subclase lo implementa)
 */
public abstract class Boton
{
  /**
   * Identificador del boton
   */
  protected String id;
  /**
   * Etiqueta usada para mostrar el nombre o descripcion del boton
   */
  protected String nombre;
  /**
   * Estado del boton
   */
  protected boolean activacion;
  /**
   * El cursor esta encima del boton
   */
  protected boolean cursorEncima;
  /**
   * Se ha pulsado sobre el boton
   */
  protected boolean pulsado;
  /**
   * Posicion del boton (esquina superior izquierda del rectangulo)
   */
  protected int x, y;
  /**
   * tamaño total del boton
   */
  protected int ancho, alto;
  /**
   * Posicion del texto del boton donde comienza a pintarse el texto
   */
  protected int textoX, textoY;
  /**
   * Referencia a la ventana donde se pinta el boton
   */
  protected PApplet ventana;
  /**
   * Fuente usada en el texto del boton
   */
  protected PFont fuente;
  /**
   * Tamaio de la fuente del texto del boton
   */
  protected int fontSize;
  /**
   * Distancia en pixels del margen izquierdo del rectangulo del boton al texto. La separación del margen derecho se calcula restando el ancho del texto al ancho del boton y anadiendo dicho margen izquierdo
   */
  protected int margenLateral;
  
  /**
   * Color del fondo del boton cuando el cursor no esta encima
   */
  protected int colorFondoNormal;
  /**
   * Color de fondo cuando el cursor esta encima del boton
   */
  protected int colorFondoResaltado;
  /**
   * Color de fondo cuando el boton ha sido pulsado
   */
  protected int colorFondoPulsado;
  /**
   * Color de fondo cuando el boton ha sido desactivado
   */
  protected int colorFondoDesactivado;
  /**
   * Color actual de fondo del boton
   */
  protected int colorFondoActual;
  /**
   * Color del borde del boton cuando el cursor no esta encima
   */
  protected int colorBordeNormal;
  /**
   * Color del borde cuando el cursor esta encima del boton
   */
  protected int colorBordeResaltado;
  /**
   * Color de borde cuando el boton ha sido pulsado
   */
  protected int colorBordePulsado;
  /**
   * Color de borde cuando el boton ha sido desactivado
   */
  protected int colorBordeDesactivado;
  /**
   * Color actual del borde del boton
   */
  protected int colorBordeActual;
  /**
   * Color del texto cuando el cursor no esta encima
   */
  protected int colorTextoNormal;
  /**
   * Color del texto resaltado al colocar el cursor encima del boton
   */
  protected int colorTextoResaltado;
  /**
   * Color del texto al pulsar el boton
   */
  protected int colorTextoPulsado;
  /**
   * Color del texto del boton desactivado
   */
  protected int colorTextoDesactivado;
  /**
   * Color actual del texto del boton
   */
  protected int colorTextoActual;

  /**
   * Constructor con las coordenadas de todas las areas del boton y referencias al PApplet y a la fuente del texto
   * @param miId identificador del boton
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miAncho tamaio de ancho del boton
   * @param miAlto tamaio de alto del boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   */
  public Boton(String miId, int miX, int miY, int miAncho, int miAlto, PApplet miVentana, PFont miFuente)
  {
    // The label starts as the id, and subclasses may replace it. Colors, fontSize, margenLateral
    // and the text position are not set here and stay 0 until a subclass constructor assigns them.
    id = miId;
    nombre = miId;
    activacion = true;
    cursorEncima = false;
    pulsado = false;

    // Subclasses may replace these. BotonImagen takes ancho and alto from its normal image after
    // this constructor runs.
    ancho = miAncho;
    alto = miAlto;
    x = miX;
    y = miY;

    ventana = miVentana;
    fuente = miFuente;
  }

  /**
   * Constructor con las coordenadas de todas las areas del boton y referencias al PApplet y a la fuente del texto
   * @param miId identificador del boton
   * @param name nombre o descripcion del boton (etiqueta)
   * @param miX coordenada x izquierda de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miY coordenada y de la esquina superior izquierda del rectangulo del boton en la ventana
   * @param miAncho tamaio de ancho del boton
   * @param miAlto tamaio de alto del boton
   * @param miVentana referencia al PApplet donde pintar
   * @param miFuente fuente usada en el texto del boton
   */
  public Boton(String miId, String name, int miX, int miY, int miAncho, int miAlto, PApplet miVentana, PFont miFuente)
  {
    // Sets the same state as the other constructor, but the label comes from name. No trimming
    // happens here; that is left to ajustarNombre in the subclasses.
    id = miId;
    nombre = name;
    activacion = true;
    cursorEncima = false;
    pulsado = false;

    ancho = miAncho;
    alto = miAlto;
    x = miX;
    y = miY;
    
    ventana = miVentana;
    fuente = miFuente;
  }
  
  /**
   * Obtiene el identificador del boton
   * @return id del boton
   */
  public String getId()
  {
    return id;
  }
  /**
   * Obtiene el estado del boton (activo = true)
   * @return activacion actual del boton
   */
  public boolean getActivacion()
  {
    return activacion;
  }
  /**
   * Obtiene el estado del boton: pulsado o no
   * @return estado pulsado del boton (no tiene por que coincidir con estaCursorEncima())
   */
  public boolean getPulsado()
  {
    return pulsado;
  }
  /**
   * Obtiene la coordenada de inicio del boton en la ventana
   * @return coordenada x de la esquina = superior izquierda del rectangulo del boton
   */
  public int getX()
  {
    return x;
  }
  /**
   * Obtiene la coordenada de inicio del boton en la ventana
   * @return coordenada y de la esquina = superior izquierda del rectangulo del boton
   */
  public int getY()
  {
    return y;
  }
  /**
   * Obtiene el tamaño horizontal de este boton
   * @return tamaño x
   */
  public int getAncho()
  {
    return ancho;
  }
  /**
   * Obtiene el tamaño vertical de este boton
   * @return tamaño y
   */
  public int getAlto()
  {
    return alto;
  }

  /**
   * Obtiene el tamanio de la fuente usada en el texto del boton
   * @return tamaño del texto del boton
   */
  public int getFontSize()
  {
    return fontSize;
  }
  /**
   * Activa el boton. Por defecto se llama a actualizar() con la ultima posicion del raton o el ultimo evento. Se deberia volver a evaluar si el raton sigue estando encima del boton
   * @param cursorX coordenada x del raton
   * @param cursorY coordenada y del raton
   */
  public void activar(int cursorX, int cursorY)
  {
    // Both flags must be set before actualizar, which only applies colors when the button is
    // active and not pressed. Otherwise the button would keep its disabled or pressed look.
    activacion = true;
    pulsado = false;
    actualizar(cursorX, cursorY);
  }

  /**
   * Desactiva el boton, bloqueando la posibilidad de comprobar si el cursor esta encima o no
   */
  public void desactivar()
  {
    // pulsado is left as it was. These colors persist because actualizar changes nothing while
    // activacion is false, until activar is called.
    activacion = false;
    colorFondoActual = colorFondoDesactivado;
    colorBordeActual = colorBordeDesactivado;
    colorTextoActual = colorTextoDesactivado;
  }

  /**
   * Bloquea la posibilidad de comprobar si el cursor esta encima, pintando los colores de pulsado
   */
  public void pulsar()
  {
    // Pressed colors are applied whatever the activation state. They stay while pulsado is true,
    // since actualizar skips color changes then; liberar or activar clear it.
    pulsado = true;

    colorFondoActual = colorFondoPulsado;
    colorBordeActual = colorBordePulsado;
    colorTextoActual = colorTextoPulsado;
  }

  /**
   * Anula el estado pulsado y aplica los colores comprobando si el cursor esta sobre este boton
   * @param cursorX coordenada x del raton
   * @param cursorY coordenada y del raton
   */
  public void liberar(int cursorX, int cursorY)
  {
    // pulsado is cleared first so actualizar can choose between normal and highlighted colors for
    // the current cursor position.
    pulsado = false;
    actualizar(cursorX, cursorY);
  }
  
  /**
   * Incrementa el valor de la posicion x del boton
   * @param miX valor en pixels que se anade
   */
  public void incrementarPosicionX(int miX)
  {
    // The text anchor moves by the same amount, so the label keeps its offset inside the button.
    x += miX;
    textoX += miX;
  }

  /**
   * Incrementa el valor de la posicion y del boton
   * @param miY valor en pixels que se anade
   */
  public void incrementarPosicionY(int miY)
  {
    y += miY;
    textoY += miY;
  }
  
  /**
   * Optativo. Modifica el identificador del boton
   * @param miId nuevo identificador para este boton
   */
  public void setId(String miId)
  {
    id = miId;
  }
  
  /**
   * Modifica la coordenada x del boton
   * @param miX coordenada x de inicio dentro de esta ventana
   */
  public abstract void setX(int miX);
  /**
   * Modifica la coordenada y del boton
   * @param miY coordenada y dentro de esta ventana
   */
  public abstract  void setY(int miY);
  /**
   * Redefine el ancho en pixeles. El alto se mantiene, ademas de la fuente y su tamaño
   * @param miAncho nuevo valor para el ancho
   */
  public abstract void setAncho(int miAncho);
  
  /**
   * Optativo. Se recorta el nombre del boton segun las dimensiones actuales, mostrando puntos suspensivos al final "..."
   */
  public abstract void ajustarNombre();
  /**
   * Optativo. Se redefine el nombre del boton y se recorta el nombre del boton segun las dimensiones actuales, mostrando puntos suspensivos al final "...". El nombre anterior se pierde
   * @param name nombre o identificacion del boton
   */
  public abstract void ajustarNombre(String name);

  /**
   * Comprueba si el cursor del raton esta sobre el area clicable
   * @param cursorX coordenada x dentro de esta ventana
   * @param cursorY coordenada y dentro de esta ventana
   * @return cursor encima del boton
   */
  public abstract boolean estaCursorEncima(int cursorX, int cursorY);

  /**
   * Determina el color actual segun se mueve el raton por encima del botón
   * @param cursorX coordenada x del raton
   * @param cursorY coordenada y del raton
   */
  public void actualizar(int cursorX, int cursorY)
  {
    // estaCursorEncima is evaluated in every state, so cursorEncima stays current even while the
    // button is disabled or pressed. Only the colors depend on the state.
    if(estaCursorEncima(cursorX, cursorY))
    {
      if(activacion && !pulsado)
      {
        colorFondoActual = colorFondoResaltado;
        colorBordeActual = colorBordeResaltado;
        colorTextoActual = colorTextoResaltado;
      }
    }
    else
    {
      // Same guard as above: a disabled or pressed button keeps its colors when the cursor leaves.
      if (activacion && !pulsado)
      {
        colorFondoActual = colorFondoNormal;
        colorBordeActual = colorBordeNormal;
        colorTextoActual = colorTextoNormal;
      }
    }
  }

  /**
   * Pinta el boton en la ventana usando los colores actualizados
   */
  public abstract void dibujar();

  public String getNombre()
  {
    return nombre;
  }
  /**
   * The new label is stored as given, without trimming to the button width.
   */
  public void setNombre(String nombre)
  {
    this.nombre = nombre;
  }
}
